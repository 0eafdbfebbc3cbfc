/*
 * Moves a connection record to and from the prot stream: read walks field headers until one of
 * type 0, fills each id whose type code matches its FieldHeader constant and skips the rest, and
 * write sends only the fields that are present. status is a primitive, so issetFlags[0] records
 * whether it was read or should be written; the other fields count as present when non-null.
 */
package app.device.service;

import java.io.Serializable;
import org.apache.commons.lang.builder.HashCodeBuilder;
import ug.FieldHeader;
import ug.ProtocolUtil;
import ug.i_2;

/**
 * Connection info: a status, the local and the remote device, and the hash of the local services.
 */
public class ConnectionInfo implements Serializable {
    /**
     * write sends these headers, while read checks the same ids and type codes as literals, so a
     * change must be made in both places.
     */
    public static final FieldHeader STATUS_FIELD = new FieldHeader("status", (byte) 8, (short) 1);
    public static final FieldHeader LOCAL_DEVICE_FIELD = new FieldHeader("localDevice", (byte) 12, (short) 2);
    public static final FieldHeader REMOTE_DEVICE_FIELD = new FieldHeader("remoteDevice", (byte) 12, (short) 3);
    public static final FieldHeader SERVICES_HASH_FIELD = new FieldHeader("servicesHash", (byte) 11, (short) 4);

    public int status;
    public Device localDevice;
    public Device remoteDevice;
    public String servicesHash;

    // Set flag for status
    public boolean[] issetFlags = new boolean[1];

    public void read(i_2 prot) throws tg.g_2 {
        prot.readStructBegin();
        while (true) {
            FieldHeader field = prot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // A known id with a different type code is skipped like an unknown one, and the field
            // keeps its prior value.
            if (field.id == 1 && field.type == 8) {
                status = prot.readI32();
                issetFlags[0] = true;
            } else if (field.id == 2 && field.type == 12) {
                // A new Device is made for each read, so earlier contents are replaced, not
                // merged.
                localDevice = new Device();
                localDevice.read(prot);
            } else if (field.id == 3 && field.type == 12) {
                remoteDevice = new Device();
                remoteDevice.read(prot);
            } else if (field.id == 4 && field.type == 11) {
                servicesHash = prot.readString();
            } else {
                ProtocolUtil.skip(prot, field.type, Integer.MAX_VALUE);
            }
            prot.readFieldEnd();
        }
        prot.readStructEnd();
    }

    public void write(i_2 prot) throws tg.g_2 {
        MessageWriter.begin("ConnectionInfo", prot);
        // A status assigned without setting issetFlags[0] is left out, and a fresh reader sees 0
        // with the flag clear.
        if (issetFlags[0]) {
            prot.writeFieldBegin(STATUS_FIELD);
            prot.writeI32(status);
            prot.writeFieldEnd();
        }
        if (localDevice != null) {
            prot.writeFieldBegin(LOCAL_DEVICE_FIELD);
            localDevice.write(prot);
            prot.writeFieldEnd();
        }
        if (remoteDevice != null) {
            prot.writeFieldBegin(REMOTE_DEVICE_FIELD);
            remoteDevice.write(prot);
            prot.writeFieldEnd();
        }
        if (servicesHash != null) {
            prot.writeFieldBegin(SERVICES_HASH_FIELD);
            prot.writeString(servicesHash);
            prot.writeFieldEnd();
        }
        prot.writeFieldStop();
        prot.writeStructEnd();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConnectionInfo)) return false;
        ConnectionInfo that = (ConnectionInfo) other;
        // The flag and status are both compared, so an unset status still counts, unlike
        // Device.fieldsEqual, which ignores an unset deviceType.
        return issetFlags[0] == that.issetFlags[0] && status == that.status
                && java.util.Objects.equals(localDevice, that.localDevice)
                && java.util.Objects.equals(remoteDevice, that.remoteDevice)
                && java.util.Objects.equals(servicesHash, that.servicesHash);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal records hash alike.
        return new HashCodeBuilder().append(issetFlags[0]).append(status).append(localDevice).append(remoteDevice).append(servicesHash).toHashCode();
    }

    @Override
    public String toString() {
        return "ConnectionInfo(status:" + status + ", localDevice:" + localDevice + ", remoteDevice:" + remoteDevice
                + ", servicesHash:" + servicesHash + ")";
    }
}
