package wg;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Thrift's transport (libthrift TTransport) as the protocols hold it: c() is flush, g() the id
 * of the app at the other end, when known.
 */
public class e_2 {
    public final TTransport transport;
    public String appId;

    public e_2(TTransport transport) {
        this.transport = transport;
    }

    public void flush() throws f_2 {
        try {
            transport.flush();
        } catch (TTransportException e) {
            throw new f_2(e.getType(), e.getMessage(), e);
        }
    }

    public void c() throws f_2 {
        flush();
    }

    public String g() {
        return appId;
    }
}
