/*
 * Holds one device record and moves it through prot in the same header-loop form as
 * ConnectionInfo, DeviceFilter and ExplorerRoute, which nest it. deviceType is a primitive, so
 * issetFlags[0] tracks its presence; the other fields are present when non-null. fieldsEqual,
 * equals and hashCode all skip deviceType while the flag is clear, which keeps them consistent.
 */
package app.device.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang.builder.HashCodeBuilder;
import ug.FieldHeader;
import ug.ProtocolUtil;
import ug.i_2;

/**
 * A device: its uuid, friendly name, type, its routes (channel id to address) and the hash of its
 * account. The field ids
 * are this project's own; they are not checked against the library's devices on the wire.
 */
public class Device implements Serializable {
    public static final FieldHeader UUID_FIELD = new FieldHeader("uuid", (byte) 11, (short) 1);
    public static final FieldHeader FRIENDLY_NAME_FIELD = new FieldHeader("friendlyName", (byte) 11, (short) 2);
    public static final FieldHeader DEVICE_TYPE_FIELD = new FieldHeader("deviceType", (byte) 8, (short) 3);
    public static final FieldHeader ROUTES_FIELD = new FieldHeader("routes", (byte) 13, (short) 4);
    public static final FieldHeader ACCOUNT_HASH_FIELD = new FieldHeader("accountHash", (byte) 11, (short) 5);

    public String uuid;
    public String friendlyName;
    public int deviceType;
    public Map<String, String> routes;
    public String accountHash;

    // Set flag for deviceType
    public boolean[] issetFlags = new boolean[1];

    /**
     * Leaves every field null and the flag clear, ready for read.
     */
    public Device() {
    }

    public Device(String uuid, String friendlyName, int deviceType) {
        this.uuid = uuid;
        this.friendlyName = friendlyName;
        this.deviceType = deviceType;
        // Marks deviceType as set even when it is 0, so write includes it.
        issetFlags[0] = true;
    }

    /** Copies every field; the route map is copied, not shared. */
    public Device(Device other) {
        uuid = other.uuid;
        friendlyName = other.friendlyName;
        deviceType = other.deviceType;
        accountHash = other.accountHash;
        // The flag travels with deviceType, so the copy writes and compares like the original.
        issetFlags[0] = other.issetFlags[0];
        if (other.routes != null) {
            routes = new HashMap<String, String>(other.routes);
        }
    }

    public int getRouteCount() {
        // Null routes count as 0, the same as an empty map.
        return routes == null ? 0 : routes.size();
    }

    public void read(i_2 prot) throws tg.g_2 {
        prot.readStructBegin();
        while (true) {
            FieldHeader field = prot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Only fields present in the stream change; on a reused Device, absent ones keep their
            // earlier values.
            if (field.id == 1 && field.type == 11) {
                uuid = prot.readString();
            } else if (field.id == 2 && field.type == 11) {
                friendlyName = prot.readString();
            } else if (field.id == 3 && field.type == 8) {
                deviceType = prot.readI32();
                // Apart from the three-argument and copy constructors, this is the only place in
                // the class that sets the flag, so a deviceType assigned directly on an empty
                // Device is not written.
                issetFlags[0] = true;
            } else if (field.id == 4 && field.type == 13) {
                routes = MessageWriter.readStringMap(prot);
            } else if (field.id == 5 && field.type == 11) {
                accountHash = prot.readString();
            } else {
                ProtocolUtil.skip(prot, field.type, Integer.MAX_VALUE);
            }
            prot.readFieldEnd();
        }
        prot.readStructEnd();
    }

    public void write(i_2 prot) throws tg.g_2 {
        MessageWriter.begin("Device", prot);
        // Fields go out in id order, each only when non-null or flagged, so an empty Device writes
        // no fields at all.
        if (uuid != null) {
            prot.writeFieldBegin(UUID_FIELD);
            prot.writeString(uuid);
            prot.writeFieldEnd();
        }
        if (friendlyName != null) {
            prot.writeFieldBegin(FRIENDLY_NAME_FIELD);
            prot.writeString(friendlyName);
            prot.writeFieldEnd();
        }
        if (issetFlags[0]) {
            prot.writeFieldBegin(DEVICE_TYPE_FIELD);
            prot.writeI32(deviceType);
            prot.writeFieldEnd();
        }
        if (routes != null) {
            prot.writeFieldBegin(ROUTES_FIELD);
            MessageWriter.writeStringMap(routes, prot);
            prot.writeFieldEnd();
        }
        if (accountHash != null) {
            prot.writeFieldBegin(ACCOUNT_HASH_FIELD);
            prot.writeString(accountHash);
            prot.writeFieldEnd();
        }
        prot.writeFieldStop();
        prot.writeStructEnd();
    }

    /** Fields match when both are unset, or both are set and equal. */
    public boolean fieldsEqual(Device other) {
        if (other == null) return false;
        // Two devices with clear flags match even with deviceType 3 and 7, while with both flags
        // set those values make them differ.
        if (issetFlags[0] != other.issetFlags[0] || (issetFlags[0] && deviceType != other.deviceType)) {
            return false;
        }
        // Map.equals ignores entry order, and null routes equal only null routes, not an empty
        // map.
        return java.util.Objects.equals(uuid, other.uuid)
                && java.util.Objects.equals(friendlyName, other.friendlyName)
                && java.util.Objects.equals(routes, other.routes)
                && java.util.Objects.equals(accountHash, other.accountHash);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Device && fieldsEqual((Device) other);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        // The flag is always hashed and deviceType only when set, matching fieldsEqual, so the
        // 3-and-7 pair above hashes alike.
        builder.append(uuid).append(friendlyName).append(issetFlags[0]);
        if (issetFlags[0]) {
            builder.append(deviceType);
        }
        return builder.append(routes).append(accountHash).toHashCode();
    }

    @Override
    public String toString() {
        // deviceType is printed even when unset.
        return "Device(uuid:" + uuid + ", friendlyName:" + friendlyName + ", deviceType:" + deviceType
                + ", routes:" + routes + ", accountHash:" + accountHash + ")";
    }
}
