package ke;

import java.util.ArrayList;

import javax.jmdns.impl.ServiceInfoImpl;

/**
 * A registered service as the responder tasks read it (jmdns's ServiceInfoImpl).
 */
public final class t_2 {
    public final ServiceInfoImpl info;
    /** Port, weight and priority. */
    public final int i, j, k;

    public t_2(ServiceInfoImpl info) {
        this.info = info;
        this.i = info.getPort();
        this.j = info.getWeight();
        this.k = info.getPriority();
    }

    /** The qualified service name. */
    public String q() {
        return info.getQualifiedName();
    }

    /** The service's records, for the given host. */
    public ArrayList<g_2> I(le.b_2 recordClass, boolean unique, int ttl, h_2 host) {
        return g_2.of(info.answers(recordClass.recordClass, unique, ttl, host.host));
    }
}
