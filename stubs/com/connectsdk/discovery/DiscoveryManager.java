// Stands in for ConnectSDK's com.connectsdk.discovery.DiscoveryManager (not served here). It searches no network:
// the devices it "finds" are the ones handed to it with addDevice (a test or a try hands it a StandInTv). Once
// started, it announces them on the main looper to the listeners it has at that moment; a listener added later
// still hears of every device already found.
package com.connectsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    private static DiscoveryManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ConnectableDevice> handed = new ArrayList<>();
    private final List<ConnectableDevice> found = new ArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean defaultDeviceTypes;
    private boolean started;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager(context.getApplicationContext());
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) throw new Error("Call DiscoveryManager.init(Context) first");
        return instance;
    }

    /** Drops the instance, its listeners and its devices. */
    public static synchronized void destroy() {
        instance = null;
    }

    /**
     * Only sets a flag that nothing in this stub reads; ConnectSDK's registers its built-in device
     * services and discovery providers.
     */
    public void registerDefaultDeviceTypes() {
        defaultDeviceTypes = true;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public synchronized void start() {
        started = true;
        for (ConnectableDevice device : handed) {
            if (!found.contains(device)) announce(device);
        }
    }

    public void addListener(DiscoveryManagerListener listener) {
        listeners.add(listener);
        for (ConnectableDevice device : new ArrayList<>(found)) {
            mainHandler.post(() -> listener.onDeviceAdded(this, device));
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** Stand-in entry: a device appears on the network; it is found now, or when discovery starts. */
    public synchronized void addDevice(ConnectableDevice device) {
        if (handed.contains(device)) return;
        handed.add(device);
        if (started) announce(device);
    }

    /** Stand-in entry: a found device changed (its name or services). */
    public synchronized void updateDevice(ConnectableDevice device) {
        if (!found.contains(device)) return;
        List<DiscoveryManagerListener> current = new ArrayList<>(listeners);
        mainHandler.post(() -> {
            for (DiscoveryManagerListener listener : current) listener.onDeviceUpdated(this, device);
        });
    }

    /** Stand-in entry: a device left the network. */
    public synchronized void removeDevice(ConnectableDevice device) {
        handed.remove(device);
        if (!found.remove(device)) return;
        List<DiscoveryManagerListener> current = new ArrayList<>(listeners);
        mainHandler.post(() -> {
            for (DiscoveryManagerListener listener : current) listener.onDeviceRemoved(this, device);
        });
    }

    private void announce(ConnectableDevice device) {
        found.add(device);
        List<DiscoveryManagerListener> current = new ArrayList<>(listeners);
        mainHandler.post(() -> {
            for (DiscoveryManagerListener listener : current) listener.onDeviceAdded(this, device);
        });
    }
}
