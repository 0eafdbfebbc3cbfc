package mdns.query;

import static javax.jmdns.impl.constants.DNSConstants.QUERY_WAIT_INTERVAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.ServiceInfoImpl;
import javax.jmdns.impl.constants.DNSConstants;
import javax.jmdns.impl.constants.DNSRecordClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ke.LoopbackEngine;

public class ResolverTest {
    private static final String TV = "tv._airplay._tcp.local.";
    private LoopbackEngine engine;

    @Before
    public void open() throws IOException {
        engine = LoopbackEngine.open();
    }

    @After
    public void shut() {
        engine.close();
    }

    private static List<String> names(Iterable<? extends DNSEntry> entries) {
        List<String> names = new ArrayList<>();
        for (DNSEntry entry : entries) {
            names.add(entry.getRecordType().name() + " " + entry.getName());
        }
        return names;
    }

    private static DNSRecord.Text text(String text, int ttl) {
        return new DNSRecord.Text(TV, DNSRecordClass.CLASS_IN, true, ttl, text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aServiceInfoRequestAsksForTheInstanceAndTakesItsAnswers() {
        engine.getCache().addDNSEntry(new DNSRecord.Service(TV, DNSRecordClass.CLASS_IN, true, 120, 0, 0, 7000, "box.local."));
        engine.getCache().addDNSEntry(text("\u0007model=a", 0));
        ServiceInfoImpl info = new ServiceInfoImpl("_airplay._tcp.local.", "tv", "", 0, 0, 0, false, (byte[]) null);
        engine.startServiceInfoResolver(info);

        // seeded from the cache, the expired TXT record left out
        assertEquals("box.local.", info.getServer());
        assertEquals(7000, info.getPort());
        assertNull(info.getPropertyString("model"));
        LoopbackEngine.await(() -> !engine.sent.isEmpty());
        assertEquals(List.of("mdns.query.ServiceInfoResolver " + QUERY_WAIT_INTERVAL), engine.timer().started);
        DNSOutgoing query = engine.sent.get(0);
        assertEquals(List.of("TYPE_SRV " + TV, "TYPE_TXT " + TV, "TYPE_A box.local.", "TYPE_AAAA box.local."), names(query.getQuestions()));
        assertEquals(List.of("TYPE_SRV " + TV), names(query.getAnswers()));

        // answers that come in reach the info until the resolver is cancelled
        engine.updateRecord(System.currentTimeMillis(), text("\u0007model=b", 120), JmDNSImpl.Operation.Update);
        assertEquals("b", info.getPropertyString("model"));
        engine.timer().tasks.get(0).cancel();
        engine.updateRecord(System.currentTimeMillis(), text("\u0007model=c", 120), JmDNSImpl.Operation.Update);
        assertEquals("b", info.getPropertyString("model"));
    }

    @Test
    public void aServiceListenerAsksForTheTypeWithTheRegisteredServicesKnown() throws IOException {
        engine.registerService(ServiceInfo.create("_http._tcp.local.", "web", "printer", 8080, 0, 0, ""));
        LoopbackEngine.await(() -> engine.timer().started.size() == 3);
        engine.sent.clear();
        ServiceListener listener = new ServiceListener() {
            public void serviceAdded(ServiceEvent event) {}
            public void serviceRemoved(ServiceEvent event) {}
            public void serviceResolved(ServiceEvent event) {}
        };
        engine.addServiceListener("_http._tcp.local.", listener);

        LoopbackEngine.await(() -> !engine.sent.isEmpty());
        assertEquals("mdns.query.ServiceResolver " + QUERY_WAIT_INTERVAL, engine.timer().started.get(3));
        DNSOutgoing query = engine.sent.get(0);
        assertEquals(List.of("TYPE_PTR _http._tcp.local."), names(query.getQuestions()));
        List<DNSRecord> known = new ArrayList<>(query.getAnswers());
        assertEquals(List.of("TYPE_PTR _http._tcp.local."), names(known));
        assertEquals(DNSConstants.DNS_TTL, known.get(0).getTTL());
        assertEquals("web._http._tcp.local.", ((DNSRecord.Pointer) known.get(0)).getServiceInfo().getQualifiedName());

        // a subtype listener's known answers are keyed by the subtype
        String sub = "_printer._sub._http._tcp.local.";
        engine.addServiceListener(sub, listener);
        LoopbackEngine.await(() -> engine.sent.stream().anyMatch(out -> names(out.getQuestions()).contains("TYPE_PTR " + sub)));
        DNSOutgoing subQuery = engine.sent.stream().filter(out -> names(out.getQuestions()).contains("TYPE_PTR " + sub)).findFirst().get();
        assertEquals(List.of("TYPE_PTR " + sub), names(subQuery.getAnswers()));
    }
}
