/*
 * Moves a device filter through prot in the same header-loop form: an optional nested Device, an
 * optional sid, and appRunning, whose presence issetFlags[0] tracks because a boolean has no null
 * state. It defines no equals or hashCode, so two filters compare by identity.
 */
package app.device.service;

import java.io.Serializable;
import ug.FieldHeader;
import ug.ProtocolUtil;
import ug.i_2;

/**
 * Selects devices: an optional device, a service id and whether the app must be running.
 */
public class DeviceFilter implements Serializable {
    public static final FieldHeader DEVICE_FIELD = new FieldHeader("device", (byte) 12, (short) 1);
    public static final FieldHeader SID_FIELD = new FieldHeader("sid", (byte) 11, (short) 2);
    public static final FieldHeader APP_RUNNING_FIELD = new FieldHeader("appRunning", (byte) 2, (short) 3);

    public Device device;
    public String sid;
    public boolean appRunning;

    // Set flag for appRunning
    public boolean[] issetFlags = new boolean[1];

    public void read(i_2 prot) throws tg.g_2 {
        prot.readStructBegin();
        while (true) {
            FieldHeader field = prot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 12) {
                // A new Device is made for each read, so an earlier device is replaced.
                device = new Device();
                device.read(prot);
            } else if (field.id == 2 && field.type == 11) {
                sid = prot.readString();
            } else if (field.id == 3 && field.type == 2) {
                appRunning = prot.readBool();
                // The flag marks appRunning as present even when false, so write sends an explicit
                // false back.
                issetFlags[0] = true;
            } else {
                ProtocolUtil.skip(prot, field.type, Integer.MAX_VALUE);
            }
            prot.readFieldEnd();
        }
        prot.readStructEnd();
    }

    public void write(i_2 prot) throws tg.g_2 {
        MessageWriter.begin("DeviceFilter", prot);
        if (device != null) {
            prot.writeFieldBegin(DEVICE_FIELD);
            device.write(prot);
            prot.writeFieldEnd();
        }
        if (sid != null) {
            prot.writeFieldBegin(SID_FIELD);
            prot.writeString(sid);
            prot.writeFieldEnd();
        }
        // An appRunning assigned without setting the flag is not written, so a fresh reader sees
        // false with the flag clear.
        if (issetFlags[0]) {
            prot.writeFieldBegin(APP_RUNNING_FIELD);
            prot.writeBool(appRunning);
            prot.writeFieldEnd();
        }
        prot.writeFieldStop();
        prot.writeStructEnd();
    }
}
