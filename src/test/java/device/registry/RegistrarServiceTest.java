/*
 * Each test drives the registrar through its own Fixture, either directly or by way of the
 * fixture's device manager and explorer. It then checks the return values and the callback names
 * the fixture records in f.calls. Listener notifications arrive asynchronously, so the tests poll
 * with Fixture.await before asserting on them. Rejected calls are checked with assertFails, which
 * passes only when the call throws tg.g_2.
 */
package device.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.DeviceFilter;
import app.device.service.ServiceInfo;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import util.DeviceUtil;

/** The registrar: services, callback services, listeners, devices, searches, data exporters. */
public class RegistrarServiceTest {
    /**
     * JUnit builds a new instance for every test, so each test gets a fresh Fixture and registrar
     * and no state carries over from one test to the next.
     */
    private final Fixture f = new Fixture();
    private final RegistrarService registrar = f.registrar;
    /**
     * Most tests use this service: the registrar maps its id to the local app id, and the device
     * manager reports it as found on the remote device.
     */
    private final ServiceInfo sd = new ServiceInfo("amzn.test", "Test", 1, 0, 0, (short) 1);

    /**
     * Passes only when the call throws tg.g_2. A normal return reaches fail, and any exception not
     * caught here leaves the test.
     */
    private static void assertFails(Runnable0 call) {
        try {
            call.run();
            fail("no exception");
        } catch (tg.g_2 expected) {
        }
    }

    /**
     * Its run is declared to throw tg.g_2, so the registrar calls can be wrapped in lambdas and
     * handed to assertFails.
     */
    interface Runnable0 {
        void run() throws tg.g_2;
    }

    @Test
    public void registersAndDeregistersServicesTellingListeners() throws Exception {
        // A listener is registered so that deregistration has someone to notify; the fixture then
        // records that listener's serviceRemoved call.
        registrar.addExplorerListener(Fixture.callback("listener.cb"));
        assertEquals(sd, registrar.registerService(sd, Arrays.asList("inet")));
        assertEquals("local.app", registrar.getAppId("amzn.test"));
        assertTrue(registrar.findServicesOf(DeviceUtil.getLocalDevice(true)).contains(sd));

        registrar.deregisterService(sd);
        // The removal notice is delivered asynchronously, so the test waits for it before checking
        // the service list.
        Fixture.await(() -> f.calls.contains("serviceRemoved"));
        assertFalse(registrar.findServicesOf(DeviceUtil.getLocalDevice(true)).contains(sd));
        // Once the service is deregistered it has no app id, and the lookup throws instead of
        // returning a value.
        assertFails(() -> registrar.getAppId("amzn.test"));

        // Registration rejects a null service, an id shaped like the generated callback ids
        // (wlink_cb_...), and a service built with 1 instead of 0 as its fourth constructor
        // argument.
        assertFails(() -> registrar.registerService(null, null));
        assertFails(() -> registrar.registerService(new ServiceInfo("wlink_cb_9", null, 1, 0, 0, (short) 1), null));
        assertFails(() -> registrar.registerService(new ServiceInfo("secure", null, 1, 1, 0, (short) 1), null));
    }

    @Test
    public void createsRemovesAndCleansUpCallbackServices() throws Exception {
        // When an app name is given, the generated callback id ends in an underscore and that
        // name; with null it ends after the digits, as the two regexes below check.
        DeviceCallback first = registrar.createDeviceExplorer("com.app", "inet", 1, (short) 2, 0);
        DeviceCallback second = registrar.createDeviceExplorer(null, "inet", 1, (short) 2, 0);
        assertTrue(first.callbackService.serviceId.matches("wlink_cb_\\d+_com.app"));
        assertTrue(second.callbackService.serviceId.matches("wlink_cb_\\d+"));
        assertTrue(DeviceUtil.isLocalDevice(first.device));
        // Each explorer registers its own callback service, so two services exist.
        assertEquals(2, registrar.getAllServices().size());

        // An empty name matches neither explorer, so nothing is removed and the count stays at 2.
        registrar.removeExplorer("");
        assertEquals(2, registrar.getAllServices().size());
        // first is also added as a listener, yet removing the com.app explorer still drops its
        // service and leaves no callback connection open.
        registrar.addExplorerListener(first);
        registrar.removeExplorer("com.app");
        assertEquals(Collections.singletonList(second.callbackService), registrar.getAllServices());
        assertTrue(registrar.callbackConnections.connections.isEmpty());
        // Removing the remaining explorer through its listener also removes its callback service,
        // which empties the list.
        registrar.removeExplorerListener(second);
        assertTrue(registrar.getAllServices().isEmpty());
    }

    @Test
    public void listsDevicesAndServicesFoundByTheDeviceManager() throws Exception {
        Device remote = Fixture.remoteDevice();
        // Services reported over mdns for a remote device add that device next to the local one,
        // so the unfiltered list holds two devices.
        f.deviceManager.remoteServicesFound(remote, Arrays.asList(sd), "mdns");
        assertEquals(2, registrar.listDevices(null).size());
        DeviceFilter filter = new DeviceFilter();
        // Filtering by service id keeps only the remote device, since it alone reported sd; adding
        // the device to the filter narrows findServices to that device's services.
        filter.sid = "amzn.test";
        assertEquals(Collections.singletonList(remote), registrar.listDevices(filter));
        filter.device = remote;
        assertEquals(Collections.singletonList(sd), registrar.findServices(filter));
        assertEquals(2, registrar.getServiceDevices().size());
        // Both lookups by remote-1 return an explorer that wraps the reported remote device.
        assertEquals(remote, registrar.getExplorerBySid("remote-1").remoteDevice);
        assertEquals(remote, registrar.getExplorer("remote-1").remoteDevice);
        // An unknown device id throws.
        assertFails(() -> registrar.getDevice("nobody"));

        // Losing the services empties the remote device's service list, and clearExternalDevices
        // then leaves only the local device.
        f.deviceManager.remoteServicesLost(remote, Arrays.asList(sd), "mdns");
        assertTrue(registrar.findServicesOf(remote).isEmpty());
        registrar.clearExternalDevices();
        assertEquals(Collections.singletonList(DeviceUtil.getLocalDevice(true)), registrar.listDevices(null));
    }

    @Test
    public void startsAndCancelsSearchesAndSetsDiscoverability() throws Exception {
        registrar.addExplorerListener(Fixture.callback("listener.cb"));
        // f.explorer is the fixture's explorer; the registrar drives its searching and active
        // flags.
        List<String> mdns = Arrays.asList("mdns");
        // Registering for mdns starts a search on that explorer.
        registrar.registerServiceFor(sd, mdns);
        assertTrue(f.explorer.searching);
        // Setting the explorer ids stops the running search and, later, reports discoveryComplete
        // for mdns to the listener.
        registrar.setExplorerIds(mdns);
        assertFalse(f.explorer.searching);
        Fixture.await(() -> f.calls.contains("discoveryComplete mdns"));
        // bluetooth is outside the ids just set, and registering for it throws.
        assertFails(() -> registrar.registerServiceFor(sd, Arrays.asList("bluetooth")));

        // The boolean turns discovery on or off for the listed explorers, and the explorer ids
        // stay as they were set.
        registrar.startDiscoveryWith(true, 0, mdns);
        assertTrue(f.explorer.active);
        registrar.startDiscoveryWith(false, 0, mdns);
        assertFalse(f.explorer.active);
        assertEquals(mdns, registrar.getExplorerIds());
    }

    @Test
    public void associatesAndRemovesDataExporters() throws Exception {
        ServiceInfo exporter = new ServiceInfo("amzn.exporter", null, 1, 0, 0, (short) 1);
        // Associating maps each listed provider to the exporter in the device manager. After
        // removal the provider's entry holds a null callback service, and a second removal does
        // not throw.
        registrar.associateDataExporter(exporter, Arrays.asList("provider.a"));
        assertEquals(exporter, f.deviceManager.getDataExporterFor("provider.a").callbackService);
        registrar.removeDataExporter(exporter);
        assertNull(f.deviceManager.getDataExporterFor("provider.a").callbackService);
        registrar.removeDataExporter(exporter);
    }
}
