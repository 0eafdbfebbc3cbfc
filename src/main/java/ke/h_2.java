package ke;

import java.util.ArrayList;

import javax.jmdns.impl.HostInfo;

/**
 * The engine's local host (jmdns's HostInfo): its name and its address records.
 */
public final class h_2 {
    public final HostInfo host;
    /** The host name. */
    public final String b;

    public h_2(HostInfo host) {
        this.host = host;
        this.b = host.getName();
    }

    /** The host's address records. */
    public ArrayList<g_2> a(le.b_2 recordClass, boolean unique, int ttl) {
        return g_2.of(host.answers(recordClass.recordClass, unique, ttl));
    }
}
