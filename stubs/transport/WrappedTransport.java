// Stand-in for the device-registry library's wrapped transport: a transport already carried
// inside the library's own transport layer.
package transport;

public class WrappedTransport extends wg.e_2 {
    public final wg.e_2 inner;

    public WrappedTransport(wg.e_2 inner) {
        super(inner.transport);
        this.inner = inner;
        this.appId = inner.appId;
    }
}
