// Stands in for ConnectSDK's com.connectsdk.device.ConnectableDevice (not served here): a TV found on the network,
// reached through its services. This plain device has no capabilities; StandInTv is one that has.
package com.connectsdk.device;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.DeviceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String friendlyName;
    private final List<DeviceService> services;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceService.PairingType pairingType;
    private boolean connected;

    public ConnectableDevice(String friendlyName, DeviceService... services) {
        this.friendlyName = friendlyName;
        this.services = new ArrayList<>(Arrays.asList(services));
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public Collection<DeviceService> getServices() {
        return services;
    }

    /** The names of the device's services joined by ", ", or null when it has none. */
    public String getConnectedServiceNames() {
        if (services.isEmpty()) return null;
        StringBuilder names = new StringBuilder();
        for (DeviceService service : services) {
            if (names.length() > 0) names.append(", ");
            names.append(service.getServiceName());
        }
        return names.toString();
    }

    /**
     * Always null here; ConnectSDK takes the controller from the device's services.
     */
    public <T> T getCapability(Class<T> controllerClass) {
        return null;
    }

    /**
     * Always false here; ConnectSDK checks what its services report.
     */
    public boolean hasCapability(String capability) {
        return false;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public DeviceService.PairingType getPairingType() {
        return pairingType;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connects and tells the listeners, on the main looper, that the device is ready. */
    public void connect() {
        // The device is ready at once, with no service connected and no pairing; ConnectSDK
        // connects each service first and may call onPairingRequired or onConnectionFailed
        // instead.
        connected = true;
        mainHandler.post(() -> {
            for (ConnectableDeviceListener listener : listeners) listener.onDeviceReady(this);
        });
    }

    /** Disconnects and tells the listeners, on the main looper. */
    public void disconnect() {
        connected = false;
        mainHandler.post(() -> {
            for (ConnectableDeviceListener listener : listeners) listener.onDeviceDisconnected(this);
        });
    }
}
