/*
 * Reads the local device from PlatformManager, looks devices up in the registrar, and combines
 * plain checks into access decisions. getAccessLevel ranks a device by comparing it with the local
 * device through getDeviceRelation. isAccessible then compares that rank with a service's
 * accessLevel, and validateDetails filters detail maps before they are stored. The string helpers
 * print "null" for missing parts instead of throwing.
 */
package util;

import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.ServiceInfo;
import java.util.HashMap;
import java.util.Map;
import platform.PlatformManager;

/**
 * Device and service helpers of the device registry. Access levels: a service is visible to a
 * device whose level is at least the service's; remote devices get 1, or 2 on the same account,
 * and the local device 3. A service with a security value other than 0 needs a secured channel.
 */
public class DeviceUtil {
    public static final String CALLBACK_PREFIX = "wlink_cb_";
    public static final int SAME_ACCOUNT = 1337;

    /** The local device; without full, its routes are left out. */
    public static Device getLocalDevice(boolean full) {
        Device device = new Device(PlatformManager.getInstance().localDevice);
        if (!full) {
            // Only the new Device built here loses its routes; the localDevice instance it was
            // made from keeps them.
            device.routes = null;
        }
        return device;
    }

    public static String getLocalDeviceUuid() {
        return PlatformManager.getInstance().localDevice.uuid;
    }

    public static boolean isLocalDevice(Device device) {
        // Compares by uuid, so a different Device object with the local uuid also counts as local;
        // a null device gives false.
        return device != null && getLocalDeviceUuid().equals(device.uuid);
    }

    public static String deviceToString(Device device) {
        return device == null ? "null" : device.uuid + " (" + device.friendlyName + ")";
    }

    public static String describeDevice(Device device) {
        return device == null ? "null" : deviceToString(device) + " routes=" + device.routes;
    }

    public static String callbackToString(DeviceCallback callback) {
        if (callback == null) {
            return "null";
        }
        // Gives serviceId@uuid, for example "svc@u1", with "null" in place of a missing service or
        // device.
        return (callback.callbackService == null ? "null" : callback.callbackService.serviceId) + "@"
                + (callback.device == null ? "null" : callback.device.uuid);
    }

    public static String describeCallback(DeviceCallback callback) {
        return callbackToString(callback) + " channel=" + (callback == null ? null : callback.commChannelId);
    }

    public static ServiceInfo getDefaultDescription() {
        // Each call builds a new ServiceInfo, so a caller that changes one does not affect the
        // others.
        return new ServiceInfo("amzn.reg", "Registrar", 3, 0, 0, (short) 1);
    }

    public static ServiceInfo getDeviceManagerServiceInfo() {
        return new ServiceInfo("amzn.dmgr", "DeviceManager", 1, 0, 0, (short) 1);
    }

    public static boolean isCallbackService(ServiceInfo description) {
        // A null service id gives false rather than an exception.
        return description.serviceId != null && description.serviceId.startsWith(CALLBACK_PREFIX);
    }

    /** The details to store: a copy without empty keys, or an empty map for none. */
    public static Map<String, String> validateDetails(Map<String, String> details, String tag) {
        Map<String, String> valid = new HashMap<String, String>();
        if (details != null) {
            for (Map.Entry<String, String> entry : details.entrySet()) {
                // Null and zero-length keys are dropped while null values are kept; for example,
                // {""=x, a=1} becomes {a=1}.
                if (StringUtil.isEmpty(entry.getKey())) {
                    DebugLog.warning(tag, "Dropping a detail without a key", null);
                } else {
                    valid.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return valid;
    }

    public static boolean isAccessible(ServiceInfo description, int accessLevel) {
        // A higher level sees more: a service at level 2 is visible to a same-account device (2)
        // but not to another remote device (1).
        return description.accessLevel <= accessLevel;
    }

    public static int getAccessLevel(Device device) {
        // The local check comes first so the local device gets 3; a null device is not local and
        // has no relation, so it gets 1.
        if (isLocalDevice(device)) {
            return 3;
        }
        return getDeviceRelation(device, PlatformManager.getInstance().localDevice) == SAME_ACCOUNT ? 2 : 1;
    }

    public static boolean isUnsecured(int security) {
        return security == 0;
    }

    public static boolean requiresSecurity(int security) {
        return security != 0;
    }

    /** SAME_ACCOUNT when both devices carry the same account hash, else 0. */
    public static int getDeviceRelation(Device device, Device other) {
        // A null first hash gives 0 even when both hashes are null; a null second hash fails
        // equals and also gives 0.
        if (device == null || other == null || device.accountHash == null) {
            return 0;
        }
        return device.accountHash.equals(other.accountHash) ? SAME_ACCOUNT : 0;
    }

    /** The registrar's current record of a device, or null when it has none. */
    public static Device findDevice(String uuid) {
        app.device.service.DeviceManager registrar = PlatformManager.getInstance().deviceManager;
        if (registrar == null) {
            return null;
        }
        try {
            return registrar.getDevice(uuid);
        } catch (tg.ProcessException e) {
            return null;
        }
    }
}
