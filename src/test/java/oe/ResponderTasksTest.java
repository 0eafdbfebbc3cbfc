package oe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.ServiceInfoImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ke.LoopbackEngine;

public class ResponderTasksTest {
    private LoopbackEngine engine;

    @Before
    public void open() throws IOException {
        engine = LoopbackEngine.open();
    }

    @After
    public void shut() {
        engine.shut();
    }

    private static void run(c_2 task, int times) {
        for (int i = 0; i < times; i++) {
            task.run();
        }
    }

    private static List<String> names(Iterable<? extends DNSEntry> entries) {
        List<String> names = new ArrayList<>();
        for (DNSEntry entry : entries) {
            names.add(entry.getRecordType().name() + " " + entry.getName());
        }
        return names;
    }

    @Test
    public void proberSendsThreeProbesThenHandsOverToAnnouncing() throws IOException {
        engine.registerService(ServiceInfo.create("_http._tcp.local.", "web", 8080, "path=/"));
        d prober = new d(engine);
        run(prober, 2);
        assertFalse(LoopbackEngine.started.contains("startAnnouncer"));
        prober.run();

        assertEquals(3, engine.sent.size());
        for (DNSOutgoing probe : engine.sent) {
            assertTrue(probe.isQuery());
            assertEquals(List.of("TYPE_ANY tv.local.", "TYPE_ANY web._http._tcp.local."), names(probe.getQuestions()));
            List<DNSRecord> claims = new ArrayList<>(probe.getAuthorities());
            assertEquals(List.of("TYPE_A tv.local.", "TYPE_SRV web._http._tcp.local."), names(claims));
            assertFalse(claims.get(1).isUnique());
            assertEquals(8080, ((DNSRecord.Service) claims.get(1)).getPort());
        }
        assertEquals(le.e_2.ANNOUNCING_1, prober.d_3);
        assertTrue(engine.isAnnouncing());
        assertTrue(LoopbackEngine.started.contains("startAnnouncer"));
        prober.run();
        assertEquals(3, engine.sent.size());
    }

    @Test
    public void announcerSendsTwoAnnouncementsThenStartsTheRenewer() {
        run(new d(engine), 3);
        engine.sent.clear();
        a_2 announcer = new a_2(engine);
        announcer.run();
        assertFalse(LoopbackEngine.started.contains("startRenewer"));
        announcer.run();

        assertEquals(2, engine.sent.size());
        for (DNSOutgoing announcement : engine.sent) {
            assertTrue(announcement.isResponse() && announcement.isAuthoritativeAnswer());
            DNSRecord address = announcement.getAllAnswers().get(0);
            assertEquals("TYPE_A tv.local.", names(List.of(address)).get(0));
            assertTrue(address.isUnique());
            assertEquals(c_2.f, address.getTTL());
        }
        assertTrue(engine.isAnnounced());
        assertTrue(LoopbackEngine.started.contains("startRenewer"));
    }

    @Test
    public void renewerResendsTheRecordsUntilTheEngineCancels() {
        run(new d(engine), 3);
        run(new a_2(engine), 2);
        engine.sent.clear();
        e_2 renewer = new e_2(engine);
        run(renewer, 2);

        assertEquals(2, engine.sent.size());
        assertEquals(c_2.f, engine.sent.get(1).getAllAnswers().get(0).getTTL());
        assertEquals(le.e_2.ANNOUNCED, renewer.d_3);
        engine.cancelState();
        renewer.run();
        assertEquals(2, engine.sent.size());
    }

    @Test
    public void cancelerSendsGoodbyeRecordsForACanceledService() throws IOException {
        ServiceInfo web = ServiceInfo.create("_http._tcp.local.", "web", 8080, "path=/");
        engine.registerService(web);
        ((ServiceInfoImpl) web).cancelState();
        b_2 canceler = new b_2(engine);
        run(canceler, 3);

        assertEquals(3, engine.sent.size());
        for (DNSOutgoing goodbye : engine.sent) {
            assertTrue(goodbye.isResponse());
            assertEquals(List.of("TYPE_PTR _http._tcp.local.", "TYPE_SRV web._http._tcp.local.", "TYPE_TXT web._http._tcp.local."),
                    names(goodbye.getAllAnswers()));
            for (DNSRecord record : goodbye.getAllAnswers()) {
                assertEquals(0, record.getTTL());
            }
        }
        assertTrue(((ServiceInfoImpl) web).isCanceled());
        canceler.run();
        assertEquals(3, engine.sent.size());
    }
}
