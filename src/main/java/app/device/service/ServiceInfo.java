/*
 * Data holder for one service description that serializes itself as a field-tagged struct. read
 * fills the fields from a stream and sets an entry in issetFlags for each numeric field it
 * decodes. write emits only the non-null strings and map and the numeric fields whose flag is set,
 * so a read followed by a write keeps absent fields absent. fieldsEqual, equals and hashCode
 * follow the same rule and ignore the value of any numeric field that is unset on both sides.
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
 * A service description: its id, friendly name, access level, security, flags, version and free
 * details. issetFlags holds the set flags of accessLevel, security, flags and version, in that
 * order. The field ids are this project's own; they are not checked against the library's devices
 * on the wire.
 */
public class ServiceInfo implements Serializable {
    /**
     * Each header pairs a field's id with its wire type: 11 is a string, 8 a 32-bit integer, 6 a
     * 16-bit integer and 13 a map. read matches incoming fields against the same id and type
     * pairs.
     */
    public static final FieldHeader SID_FIELD = new FieldHeader("sid", (byte) 11, (short) 1);
    public static final FieldHeader FRIENDLY_NAME_FIELD = new FieldHeader("friendlyName", (byte) 11, (short) 2);
    public static final FieldHeader ACCESS_LEVEL_FIELD = new FieldHeader("accessLevel", (byte) 8, (short) 3);
    public static final FieldHeader SECURITY_FIELD = new FieldHeader("security", (byte) 8, (short) 4);
    public static final FieldHeader FLAGS_FIELD = new FieldHeader("flags", (byte) 8, (short) 5);
    public static final FieldHeader VERSION_FIELD = new FieldHeader("version", (byte) 6, (short) 6);
    public static final FieldHeader DETAILS_FIELD = new FieldHeader("details", (byte) 13, (short) 7);

    public String serviceId;
    public String friendlyName;
    public int accessLevel;
    public int security;
    public int flags;
    public short version;
    public Map<String, String> details;

    /**
     * The strings and details have no entry here, and for them null means unset. A
     * default-constructed object has all four flags false, so write emits no numeric fields.
     */
    public boolean[] issetFlags = new boolean[4];

    public ServiceInfo() {
    }

    public ServiceInfo(String serviceId, String friendlyName, int accessLevel, int security, int flags, short version) {
        this.serviceId = serviceId;
        this.friendlyName = friendlyName;
        this.accessLevel = accessLevel;
        this.security = security;
        this.flags = flags;
        this.version = version;
        // All four numeric fields count as set, even when their value is 0, so write emits them.
        java.util.Arrays.fill(issetFlags, true);
    }

    /** Copies every field; the details map is copied, not shared. */
    public ServiceInfo(ServiceInfo other) {
        serviceId = other.serviceId;
        friendlyName = other.friendlyName;
        accessLevel = other.accessLevel;
        security = other.security;
        flags = other.flags;
        version = other.version;
        // The flags array is cloned, so later reads into either object do not change the other
        // object's flags.
        issetFlags = other.issetFlags.clone();
        if (other.details != null) {
            details = new HashMap<String, String>(other.details);
        }
    }

    /**
     * Fields absent from the stream keep whatever value and flag the object already had.
     */
    public void read(i_2 prot) throws tg.g_2 {
        prot.readStructBegin();
        while (true) {
            FieldHeader field = prot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // A field is taken only when both its id and its type match. For example, id 3 sent as
            // type 11 falls through to the skip below, and accessLevel stays as it was.
            if (field.id == 1 && field.type == 11) {
                serviceId = prot.readString();
            } else if (field.id == 2 && field.type == 11) {
                friendlyName = prot.readString();
            } else if (field.id == 3 && field.type == 8) {
                accessLevel = prot.readI32();
                issetFlags[0] = true;
            } else if (field.id == 4 && field.type == 8) {
                security = prot.readI32();
                issetFlags[1] = true;
            } else if (field.id == 5 && field.type == 8) {
                flags = prot.readI32();
                issetFlags[2] = true;
            } else if (field.id == 6 && field.type == 6) {
                version = prot.readI16();
                issetFlags[3] = true;
            } else if (field.id == 7 && field.type == 13) {
                // The map is replaced, not merged, by the fresh one that readStringMap builds.
                details = MessageWriter.readStringMap(prot);
            } else {
                ProtocolUtil.skip(prot, field.type, Integer.MAX_VALUE);
            }
            prot.readFieldEnd();
        }
        prot.readStructEnd();
    }

    public void write(i_2 prot) throws tg.g_2 {
        // The struct header is named Description, and the fields are written in ascending id
        // order.
        MessageWriter.begin("Description", prot);
        if (serviceId != null) {
            prot.writeFieldBegin(SID_FIELD);
            prot.writeString(serviceId);
            prot.writeFieldEnd();
        }
        if (friendlyName != null) {
            prot.writeFieldBegin(FRIENDLY_NAME_FIELD);
            prot.writeString(friendlyName);
            prot.writeFieldEnd();
        }
        if (issetFlags[0]) {
            prot.writeFieldBegin(ACCESS_LEVEL_FIELD);
            prot.writeI32(accessLevel);
            prot.writeFieldEnd();
        }
        if (issetFlags[1]) {
            prot.writeFieldBegin(SECURITY_FIELD);
            prot.writeI32(security);
            prot.writeFieldEnd();
        }
        if (issetFlags[2]) {
            prot.writeFieldBegin(FLAGS_FIELD);
            prot.writeI32(flags);
            prot.writeFieldEnd();
        }
        if (issetFlags[3]) {
            prot.writeFieldBegin(VERSION_FIELD);
            prot.writeI16(version);
            prot.writeFieldEnd();
        }
        if (details != null) {
            prot.writeFieldBegin(DETAILS_FIELD);
            MessageWriter.writeStringMap(details, prot);
            prot.writeFieldEnd();
        }
        // The stop marker is written even when no field was, which gives an empty struct.
        prot.writeFieldStop();
        prot.writeStructEnd();
    }

    /** Fields match when both are unset, or both are set and equal. */
    public boolean fieldsEqual(ServiceInfo other) {
        if (other == null) return false;
        // version is widened from short to int so that all four numeric fields compare by index in
        // one loop, in the same order as issetFlags.
        int[] these = {accessLevel, security, flags, version};
        int[] others = {other.accessLevel, other.security, other.flags, other.version};
        for (int i = 0; i < these.length; i++) {
            // Example: if both objects have accessLevel unset but hold 5 and 9, they still match.
            // If one is set and the other unset, they never match, whatever the values.
            if (issetFlags[i] != other.issetFlags[i] || (issetFlags[i] && these[i] != others[i])) {
                return false;
            }
        }
        // Objects.equals treats two nulls as equal, so two unset strings or two unset maps match.
        return java.util.Objects.equals(serviceId, other.serviceId)
                && java.util.Objects.equals(friendlyName, other.friendlyName)
                && java.util.Objects.equals(details, other.details);
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without reaching
        // fieldsEqual.
        return other instanceof ServiceInfo && fieldsEqual((ServiceInfo) other);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(serviceId).append(friendlyName);
        int[] values = {accessLevel, security, flags, version};
        for (int i = 0; i < values.length; i++) {
            // The flag is always hashed but the value only when set, so objects that fieldsEqual
            // treats as equal get the same hash.
            builder.append(issetFlags[i]);
            if (issetFlags[i]) {
                builder.append(values[i]);
            }
        }
        return builder.append(details).toHashCode();
    }

    @Override
    public String toString() {
        // Numeric fields print whether they are set or not, so an unset field shows its current
        // value, which is 0 on a fresh object.
        return "Description(sid:" + serviceId + ", friendlyName:" + friendlyName + ", accessLevel:" + accessLevel
                + ", security:" + security + ", flags:" + flags + ", version:" + version + ", details:" + details + ")";
    }
}
