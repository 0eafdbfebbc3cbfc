/*
 * Tests how the registrar's endpoint discovery service pushes matching services to a subscriber
 * callback, and how CallbackConnectionCache keeps and reuses connections to callbacks. Every test
 * builds a Fixture, whose in-process channel records each call a callback receives as a string.
 * The tests then wait on that list instead of on threads. The search interval is a static field,
 * so tests shorten it for timed searches and the After method sets it back to 60000.
 */
package device.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.device.service.DeviceCallback;
import app.device.service.RegistrarCallback;
import app.device.service.ServiceInfo;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import util.ClientConnector;

/** Endpoint discovery pushing services to subscribers, and the callback connection cache. */
public class EndpointDiscoveryTest {
    private final Fixture f = new Fixture();

    @After
    public void restoreInterval() {
        // The interval is static and shared by every test in the JVM, so each test's shortened
        // value is undone here.
        EndpointDiscoveryService.searchIntervalMillis = 60000;
    }

    @Test
    public void startSearchPushesMatchesAtOnceAndRefreshCompleteAfterTheInterval() throws Exception {
        // A 100 ms interval makes the timed search end quickly, so refreshComplete arrives well
        // within the wait.
        EndpointDiscoveryService.searchIntervalMillis = 100;
        ServiceInfo sd = new ServiceInfo("amzn.test", "Test", 1, 0, 0, (short) 1);
        // Registering one matching remote service first gives the search one match to push at
        // once, seen as "servicesUpdate 1".
        f.deviceManager.remoteServicesFound(Fixture.remoteDevice(), Arrays.asList(sd), "mdns");
        Map<String, String> filter = new HashMap<>();
        filter.put("ServiceIdentifier", "amzn.test");
        filter.put("Channels", "inet");
        // With TimedSearch on, the search must end after the interval and send refreshComplete.
        filter.put("TimedSearch", "true");
        DeviceCallback cb = Fixture.callback("endpoint.cb");
        EndpointDiscoveryService endpoints = f.registrar.listenerDispatcher;

        endpoints.startSearch(filter, cb);
        Fixture.await(() -> f.calls.equals(Arrays.asList("servicesUpdate 1", "refreshComplete")));
        // After this inet-only search the explorer must not be searching; the bluetooth-channel
        // test expects the opposite.
        assertFalse(f.explorer.searching);

        f.calls.clear();
        // refresh works only for a callback that started the search, so an unknown callback gets
        // false.
        assertTrue(endpoints.refresh(filter, cb));
        Fixture.await(() -> f.calls.equals(Arrays.asList("servicesUpdate 1", "refreshComplete")));
        assertFalse(endpoints.refresh(filter, Fixture.callback("stranger.cb")));

        f.calls.clear();
        // Losing the service must push a fresh update with zero entries.
        f.deviceManager.remoteServicesLost(Fixture.remoteDevice(), Arrays.asList(sd), "mdns");
        Fixture.await(() -> f.calls.contains("servicesUpdate 0"));
    }

    @Test
    public void subscriberAnsweringFalseDoesNotHoldUpItsLaterCalls() throws Exception {
        EndpointDiscoveryService.searchIntervalMillis = 100;
        // Every callback now answers false, and the test passes only if refreshComplete still
        // arrives.
        f.answer = false;
        Map<String, String> filter = new HashMap<>();
        filter.put("ServiceIdentifier", "amzn.test");
        filter.put("TimedSearch", "true");
        f.registrar.listenerDispatcher.startSearch(filter, Fixture.callback("endpoint.cb"));
        Fixture.await(() -> f.calls.contains("refreshComplete"));
    }

    @Test
    public void activeOnlyFilterStartsTheAnyAccountSearch() throws Exception {
        Map<String, String> filter = new HashMap<>();
        filter.put("ServiceIdentifier", "amzn.test");
        // A filter naming a channel other than inet must make the explorer start searching.
        filter.put("Channels", "bluetooth");
        f.registrar.listenerDispatcher.startSearch(filter, Fixture.callback("endpoint.cb"));
        Fixture.await(() -> f.explorer.searching);
    }

    @Test
    public void searchTimeoutAndStartSearchDoNotDeadlock() throws Exception {
        // With an interval of 0 each timed search runs out at once, so its timeout work races the
        // next startSearch call.
        EndpointDiscoveryService.searchIntervalMillis = 0;
        DeviceCallback remote = new DeviceCallback(Fixture.remoteDevice(), new ServiceInfo("remote.cb", null, 1, 0, 0, (short) 1));
        Thread searches = new Thread(() -> {
            for (int i = 0; i < 2000; i++) {
                Map<String, String> filter = new HashMap<>();
                filter.put("ServiceIdentifier", "amzn.test" + i);
                filter.put("TimedSearch", "true");
                f.registrar.listenerDispatcher.startSearch(filter, remote);
            }
        });
        // A daemon thread keeps a stuck loop from holding the JVM open after the test fails.
        searches.setDaemon(true);
        searches.start();
        // The 2000 searches get 20 s, and a thread still alive after that counts as a deadlock.
        searches.join(20000);
        assertFalse(searches.isAlive());
    }

    @Test
    public void cacheConnectsReusesAndDropsCallbackConnections() throws Exception {
        CallbackConnectionCache cache = new CallbackConnectionCache(new Class<?>[] {RegistrarCallback.class});
        RegistrarCallback.Client.Factory factory = new RegistrarCallback.Client.Factory();
        DeviceCallback cb = Fixture.callback("cb.1");
        cache.addCallbackConnection(cb, factory, RegistrarCallback.class);
        // A copy of the same callback counts as a duplicate, so only one connection is kept.
        cache.addCallbackConnection(new DeviceCallback(cb), factory, RegistrarCallback.class);
        assertEquals(1, cache.connections.size());

        List<Object> clients = new CopyOnWriteArrayList<>();
        List<Integer> errors = new CopyOnWriteArrayList<>();
        ClientConnector.Handler<Object> handler = new ClientConnector.Handler<Object>() {
            @Override
            public void invoke(Object client) {
                clients.add(client);
            }

            @Override
            public void onError(int code) {
                errors.add(code);
            }
        };
        for (DeviceCallback each : cache.getCallbacksOfType(RegistrarCallback.class)) {
            // Both calls return 1 and reach one client, as the identity check below shows, so the
            // connection is reused instead of opened again.
            assertEquals(1, cache.invokeCallback(each, handler));
            assertEquals(1, cache.invokeCallback(each, handler));
        }
        Fixture.await(() -> clients.size() == 2);
        assertSame(clients.get(0), clients.get(1));

        DeviceCallback unreachable = Fixture.callback("cb.2");
        // The fixture registers a factory only for inet, so this callback can't connect; the
        // handler gets error 1 and the cache keeps no connection for it.
        unreachable.commChannelId = "cloud";
        cache.addCallbackConnection(unreachable, factory, RegistrarCallback.class);
        cache.invokeCallback(unreachable, handler);
        Fixture.await(() -> errors.contains(1));
        assertNull(cache.getConnection(unreachable));

        cache.removeCallback(cb);
        // Once the callback is removed, the same call returns 3 and no callbacks of the type
        // remain.
        assertEquals(3, cache.invokeCallback(cb, handler));
        assertTrue(cache.getCallbacksOfType(RegistrarCallback.class).isEmpty());
    }
}
