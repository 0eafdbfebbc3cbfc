// Stand-in for the device-registry library's channel factory (opens a transport to a service
// over one channel, e.g. inet or cloud); the host or a test supplies the implementations.
package transport;

public interface ChannelFactory {
    String getChannelId();

    wg.e_2 openTransport(String serviceId, int timeoutMillis) throws wg.f_2;

    wg.e_2 openUnsecuredTransport(String serviceId, int timeoutMillis) throws wg.f_2;
}
