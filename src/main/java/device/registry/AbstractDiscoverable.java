/*
 * Keeps the flags and the found-device map under the instance lock. start, reset, close and
 * restart only flip flags or clear the map, and anything beyond that is left to subclasses.
 */
package device.registry;

import app.device.service.Device;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state every explorer keeps: started, discoverable (active), searching, and the devices it
 * has found.
 */
public abstract class AbstractDiscoverable implements Explorer {
    public boolean started;
    public boolean active;
    public boolean searching;
    public DiscoveryListener searchListener;
    /**
     * This map is insertion-ordered but not thread-safe by itself. DiscoveryManager.deviceFound
     * writes to it while holding this object's lock, the same lock the synchronized methods use.
     */
    public final Map<String, Device> devices = new LinkedHashMap<String, Device>();

    @Override
    public String getId() {
        // The id is the label, so DiscoveryManager keys explorers by label, and two explorers with
        // the same label overwrite each other there.
        return getLabel();
    }

    @Override
    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public synchronized void start() {
        started = true;
    }

    @Override
    public synchronized void reset() {
        searching = false;
        devices.clear();
    }

    @Override
    public synchronized void close() {
        started = false;
        active = false;
        searching = false;
    }

    @Override
    public synchronized void onSearchChanged(DiscoveryListener listener, boolean enabled) {
        searchListener = listener;
        searching = enabled;
    }

    @Override
    public synchronized void restart() {
        // reset runs before start: searching and devices are cleared, started becomes true, and
        // active keeps its value.
        reset();
        start();
    }

    @Override
    public void initialize() {
    }

    @Override
    public synchronized void clearDevices() {
        devices.clear();
    }
}
