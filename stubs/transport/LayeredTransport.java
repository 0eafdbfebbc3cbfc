// Stand-in for the device-registry library's layered transport (its framing and metadata layer
// over a raw transport). Here it hands every byte on to the inner transport; the settings the
// caller passes are not used.
package transport;

public class LayeredTransport extends WrappedTransport {
    public LayeredTransport(wg.e_2 inner, Object a, Object b, Object c, Object d, boolean e, Object f,
            Object g, Object h, Object i, boolean j, Object k, int l, Object m, Object n, Object o) {
        super(inner);
    }
}
