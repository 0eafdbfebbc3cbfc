/*
 * Holds the records of seen devices in DeviceRecords and the set of channels discovery runs on.
 * updateChannels prunes records whose device has no route on any of those channels. Each
 * collection has its own lock object.
 */
package device.registry;

import app.device.service.Device;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The devices the explorers have seen, and the channels discovery is active on.
 */
public class DiscoveryTracker {
    public final DeviceRecords deviceRecords = new DeviceRecords();
    public final Object channelLock = new Object();
    public final Collection<String> activeChannels = new HashSet<String>();

    public DiscoveryTracker() {
        // Discovery starts out active on these two channels.
        activeChannels.add("inet");
        activeChannels.add("cloud");
    }

    /** Drops the records of devices with no route on an active channel. */
    public void updateChannels() {
        synchronized (deviceRecords.lock) {
            Iterator<DeviceRecords.Record> it = deviceRecords.records.values().iterator();
            while (it.hasNext()) {
                Device device = it.next().device;
                // Example: with inet and cloud active, a device routed only on bt is dropped, one
                // on bt and inet stays, and one with no routes at all is dropped.
                if (device.routes == null || java.util.Collections.disjoint(device.routes.keySet(), activeChannels)) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the map.
                    it.remove();
                }
            }
        }
    }

    public static class DeviceRecords {
        public final Object lock = new Object();
        public final Map<String, Record> records = new HashMap<String, Record>();

        public static class Record {
            public Device device;

            public Record(Device device) {
                this.device = device;
            }
        }
    }
}
