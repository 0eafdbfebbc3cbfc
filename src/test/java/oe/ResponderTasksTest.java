/*
 * Drives the responder tasks through LoopbackEngine and compares the messages in engine.sent by
 * record type and name. Registering a service must start a Prober, an Announcer and a Renewer with
 * the library's standard periods, and send three probes followed by two announcements.
 * Unregistering must start a Canceler that sends three goodbyes.
 */
package oe;

import static javax.jmdns.impl.constants.DNSConstants.ANNOUNCED_RENEWAL_TTL_INTERVAL;
import static javax.jmdns.impl.constants.DNSConstants.ANNOUNCE_WAIT_INTERVAL;
import static javax.jmdns.impl.constants.DNSConstants.PROBE_WAIT_INTERVAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ke.LoopbackEngine;

public class ResponderTasksTest {
    private LoopbackEngine engine;

    @Before
    public void open() throws IOException {
        // open() has already cleared the host's own start-up tasks and traffic, so the counts
        // below start from zero.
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

    @Test
    public void registeringProbesAnnouncesAndRenewsAndUnregisteringSaysGoodbye() throws IOException {
        ServiceInfo web = ServiceInfo.create("_http._tcp.local.", "web", 8080, "path=/");
        engine.registerService(web);
        // The Renewer is started last, so once three tasks are logged, the three probes and two
        // announcements have been sent.
        LoopbackEngine.await(() -> engine.timer().started.size() == 3);

        assertEquals(List.of("oe.Prober " + PROBE_WAIT_INTERVAL, "oe.Announcer " + ANNOUNCE_WAIT_INTERVAL, "oe.Renewer " + ANNOUNCED_RENEWAL_TTL_INTERVAL),
                engine.timer().started);
        assertEquals(5, engine.sent.size());
        // Each probe is a query for ANY on the instance name and carries the proposed SRV record,
        // with port 8080, as an authority.
        for (DNSOutgoing probe : engine.sent.subList(0, 3)) {
            assertTrue(probe.isQuery());
            assertEquals(List.of("TYPE_ANY web._http._tcp.local."), names(probe.getQuestions()));
            assertEquals(8080, ((DNSRecord.Service) probe.getAuthorities().iterator().next()).getPort());
        }
        // Announcements are authoritative responses whose first three answers are PTR, SRV and
        // TXT, the first at StateTask.defaultTTL().
        for (DNSOutgoing announcement : engine.sent.subList(3, 5)) {
            assertTrue(announcement.isResponse() && announcement.isAuthoritativeAnswer());
            assertEquals(List.of("TYPE_PTR _http._tcp.local.", "TYPE_SRV web._http._tcp.local.", "TYPE_TXT web._http._tcp.local."),
                    names(announcement.getAllAnswers()).subList(0, 3));
            assertEquals(StateTask.defaultTTL(), announcement.getAllAnswers().get(0).getTTL());
        }

        engine.sent.clear();
        engine.unregisterService(web);
        // Index 3 is checked because entries 0 to 2 are the registration tasks; the goodbyes are
        // counted without waiting, so unregisterService has sent them before it returns.
        assertEquals("oe.Canceler " + ANNOUNCE_WAIT_INTERVAL, engine.timer().started.get(3));
        assertEquals(3, engine.sent.size());
        for (DNSOutgoing goodbye : engine.sent) {
            assertEquals(List.of("TYPE_PTR _http._tcp.local.", "TYPE_SRV web._http._tcp.local.", "TYPE_TXT web._http._tcp.local."),
                    names(goodbye.getAllAnswers()));
            for (DNSRecord record : goodbye.getAllAnswers()) {
                // In mDNS a TTL of 0 tells listeners to drop these records at once.
                assertEquals(0, record.getTTL());
            }
        }
    }
}
