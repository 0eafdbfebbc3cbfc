/*
 * Carries a Device, a ServiceInfo and a list of channel ids, and writes them as a protocol struct
 * or compares, hashes and prints them. Every field is optional: write emits only the non-null
 * ones, and equals, hashCode and toString treat null as a state of its own. The static descriptors
 * pair each field name with a type code and an id, and write hands the descriptor to the protocol
 * before the value.
 */
package app.device.service;

import java.io.Serializable;
import java.util.List;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class ServiceEndpointData implements Serializable {
    public Device device;
    public ServiceInfo serviceDescription;
    public List<String> channelIds;

    /**
     * The type codes follow the readers' convention, where 12 is a struct and 15 a list; ids 1 to
     * 3 identify the fields.
     */
    public static final ug.d DEVICE_FIELD = new ug.d("device", (byte) 12, (short) 1);
    public static final ug.d SERVICE_DESCRIPTION_FIELD = new ug.d("serviceDescription", (byte) 12, (short) 2);
    public static final ug.d CHANNEL_IDS_FIELD = new ug.d("channelIds", (byte) 15, (short) 3);

    public ServiceEndpointData() {
    }

    public ServiceEndpointData(
        Device device,
        ServiceInfo serviceDescription,
        List<String> channelIds
    ) {
        this();
        this.device = device;
        this.serviceDescription = serviceDescription;
        this.channelIds = channelIds;
    }

    /**
     * Fields go out in id order between MessageWriter.begin and the closing y() and K() calls. A
     * null field is left out entirely rather than written empty.
     */
    public void write(ug.i_2 prot) throws tg.g_2 {
        MessageWriter.begin("ServiceEndpointData", prot);

        if (this.device != null) {
            prot.w(DEVICE_FIELD);
            this.device.write(prot);
            prot.x();
        }

        if (this.serviceDescription != null) {
            prot.w(SERVICE_DESCRIPTION_FIELD);
            this.serviceDescription.write(prot);
            prot.x();
        }

        if (this.channelIds != null) {
            prot.w(CHANNEL_IDS_FIELD);
            {
                // The list header gives element type 11 and the current size, and the ids follow
                // in list order: ["a","b"] gives a count of 2, then "a", then "b".
                prot.C(new ug.f_2((byte) 11, channelIds.size()));
                for (String channelId : this.channelIds) {
                    prot.I(channelId);
                }
                prot.D();
            }
            prot.x();
        }

        prot.y();
        prot.K();
    }


    @Override
    public boolean equals(Object other) {
        if (other == null) return false;

        if (!(other instanceof ServiceEndpointData)) {
            return false;
        }

        ServiceEndpointData that = (ServiceEndpointData) other;

        // Each field uses the same presence rule. If both are null they match, if exactly one is
        // null the objects differ, and if both are set the values are compared; devices are
        // compared with fieldsEqual.
        boolean thatPresentDevice = true && (that.device != null);
        boolean thisPresentDevice = true && (this.device != null);
        if (thisPresentDevice || thatPresentDevice) {
            if (!thisPresentDevice || !thatPresentDevice) return false;
            if (!this.device.fieldsEqual(that.device)) return false;
        }
        boolean thatPresentServiceDescription = true && (that.serviceDescription != null);
        boolean thisPresentServiceDescription = true && (this.serviceDescription != null);
        if (thisPresentServiceDescription || thatPresentServiceDescription) {
            if (!thisPresentServiceDescription || !thatPresentServiceDescription) return false;
            if (!this.serviceDescription.fieldsEqual(that.serviceDescription)) return false;
        }
        boolean thatPresentChannelIds = true && (that.channelIds != null);
        boolean thisPresentChannelIds = true && (this.channelIds != null);
        if (thisPresentChannelIds || thatPresentChannelIds) {
            if (!thisPresentChannelIds || !thatPresentChannelIds) return false;
            // List equality is element by element and depends on order, so [a, b] and [b, a] are
            // not equal.
            if (!this.channelIds.equals(that.channelIds)) return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A presence flag goes in before each value, so a null field and a set field feed
        // different inputs into the hash; device and serviceDescription contribute their own
        // hashCode.
        HashCodeBuilder builder = new HashCodeBuilder();

        boolean presentDevice = true && (device != null);
        builder.append(presentDevice);
        if (presentDevice) builder.append(device);
        boolean presentServiceDescription = true && (serviceDescription != null);
        builder.append(presentServiceDescription);
        if (presentServiceDescription) builder.append(serviceDescription);
        boolean presentChannelIds = true && (channelIds != null);
        builder.append(presentChannelIds);
        if (presentChannelIds) builder.append(channelIds);

        return builder.toHashCode();
    }

    @Override
    public String toString() {
        // Every field is printed, and absent ones show as null, e.g.
        // ServiceEndpointData(device:null, serviceDescription:null, channelIds:[a, b]).
        StringBuffer output = new StringBuffer("ServiceEndpointData(");

        output.append("device:");
        if (device == null) {
            output.append("null");
        } else {
            output.append(device);
        }

        output.append(", ");
        output.append("serviceDescription:");
        if (serviceDescription == null) {
            output.append("null");
        } else {
            output.append(serviceDescription);
        }

        output.append(", ");
        output.append("channelIds:");
        if (channelIds == null) {
            output.append("null");
        } else {
            output.append(channelIds);
        }

        return output.append(")").toString();
    }
}
