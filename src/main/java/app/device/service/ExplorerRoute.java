/*
 * Pairs a Device with its ServiceInfo list and moves both through prot: read walks field headers
 * like the other structs and reads the list element by element, and write sends each part only
 * when non-null. Both write and toString use the name DeviceServices.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang.builder.HashCodeBuilder;
import ug.ContainerHeader;
import ug.FieldHeader;
import ug.ProtocolUtil;
import ug.i_2;

/**
 * A device with its services (the device-services struct).
 */
public class ExplorerRoute implements Serializable {
    public static final FieldHeader DEVICE_FIELD = new FieldHeader("device", (byte) 12, (short) 1);
    public static final FieldHeader SERVICES_FIELD = new FieldHeader("services", (byte) 15, (short) 2);

    public Device device;
    public List<ServiceInfo> services;

    public ExplorerRoute() {
    }

    public ExplorerRoute(Device device, List<ServiceInfo> services) {
        this.device = device;
        // The list is kept by reference, so later changes to it show up here.
        this.services = services;
    }

    public void read(i_2 prot) throws tg.g_2 {
        prot.readStructBegin();
        while (true) {
            FieldHeader field = prot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 12) {
                device = new Device();
                device.read(prot);
            } else if (field.id == 2 && field.type == 15) {
                // The header's size sets how many ServiceInfo structs are read; size 0 gives an
                // empty, non-null list.
                ContainerHeader list = prot.readListBegin();
                services = new ArrayList<ServiceInfo>(list.size);
                for (int i = 0; i < list.size; ++i) {
                    ServiceInfo service = new ServiceInfo();
                    service.read(prot);
                    services.add(service);
                }
                prot.readListEnd();
            } else {
                ProtocolUtil.skip(prot, field.type, Integer.MAX_VALUE);
            }
            prot.readFieldEnd();
        }
        prot.readStructEnd();
    }

    public void write(i_2 prot) throws tg.g_2 {
        MessageWriter.begin("DeviceServices", prot);
        if (device != null) {
            prot.writeFieldBegin(DEVICE_FIELD);
            device.write(prot);
            prot.writeFieldEnd();
        }
        if (services != null) {
            prot.writeFieldBegin(SERVICES_FIELD);
            // Elements use code 12, the one DEVICE_FIELD uses for a nested struct; the count must
            // match the elements that follow, so services must not change while it is being
            // written.
            prot.writeListBegin(new ContainerHeader((byte) 12, services.size()));
            for (ServiceInfo service : services) {
                // A null element throws here, so services must hold no nulls.
                service.write(prot);
            }
            prot.writeListEnd();
            prot.writeFieldEnd();
        }
        prot.writeFieldStop();
        prot.writeStructEnd();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ExplorerRoute)) return false;
        ExplorerRoute that = (ExplorerRoute) other;
        // List.equals makes order matter as well as content, and devices compare through
        // Device.fieldsEqual.
        return java.util.Objects.equals(device, that.device) && java.util.Objects.equals(services, that.services);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals.
        return new HashCodeBuilder().append(device).append(services).toHashCode();
    }

    @Override
    public String toString() {
        return "DeviceServices(device:" + device + ", services:" + services + ")";
    }
}
