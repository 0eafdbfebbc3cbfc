package ke;

import java.util.ArrayList;
import java.util.Collection;

import javax.jmdns.impl.DNSRecord;

/**
 * A resource record (jmdns's DNSRecord, which cannot be extended outside its package, held here).
 */
public class g_2 {
    public final DNSRecord record;

    public g_2(DNSRecord record) {
        this.record = record;
    }

    static ArrayList<g_2> of(Collection<DNSRecord> records) {
        ArrayList<g_2> list = new ArrayList<>();
        for (DNSRecord record : records) {
            list.add(new g_2(record));
        }
        return list;
    }

    /**
     * A service (SRV) record.
     */
    public static class f_2 extends g_2 {
        public f_2(String name, le.b_2 recordClass, boolean unique, int ttl, int priority, int weight, int port, String server) {
            super(new DNSRecord.Service(name, recordClass.recordClass, unique, ttl, priority, weight, port, server));
        }
    }
}
