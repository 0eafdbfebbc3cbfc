// Stand-in for the device-registry library's security feature (wraps a transport in a secured
// layer). Platforms here offer none unless a test puts one in PlatformManager.features.
package transport;

public interface SecurityFeature {
    wg.e_2 wrapTransport(wg.e_2 transport, Object a, Object b, Object c, Object d, Object e, Object f,
            Object g, int h, Object i, Object j, Object k);
}
