/*
 * Fills a Device, a list of ServiceInfo and an explorer id string from a protocol struct, one
 * field at a time, until the stop marker. Fields that are absent from the input keep whatever
 * value the object already had.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ServiceExplorerResult implements Serializable {
    public static final ug.d REMOTE_DEVICE_FIELD = new ug.d("remoteDevice", (byte) 12, (short) 1);
    public static final ug.d SERVICE_DESCRIPTIONS_FIELD = new ug.d("serviceDescriptions", (byte) 15, (short) 2);
    public static final ug.d EXPLORER_ID_FIELD = new ug.d("explorerId", (byte) 11, (short) 3);

    public Device remoteDevice;
    public List<ServiceInfo> serviceDescriptions;
    public String explorerId;

    /**
     * A field is stored only when both its id and its type code match. Any other id, or a known id
     * with the wrong type, goes to ug.l_2.b and the field stays unset.
     */
    public void read (ug.i_2 prot) throws tg.g_2 {
        prot.t();

        // field type 0 marks the end of the struct; 12 is a struct, 15 a list, 11 a string
        while(true) {
            ug.d schemeField = prot.f();
            if (schemeField.a == 0) break;

            switch (schemeField.b) {
                case 1:
                    if (schemeField.a == 12) {
                        this.remoteDevice = new Device();
                        this.remoteDevice.read(prot);
                    } else { 
                        ug.l_2.b(prot, schemeField.a, Integer.MAX_VALUE);
                    }
                    break;
                case 2:
                    if (schemeField.a == 15) {
                        {
                            // Each occurrence of field 2 gets a fresh list, so a repeated field
                            // replaces the earlier list. A header count of 0 leaves an empty list,
                            // not null.
                            ug.f_2 listHeader = prot.k();
                            this.serviceDescriptions = new ArrayList<ServiceInfo>();
                            for (int i = 0; i < listHeader.b; ++i) {
                                ServiceInfo element;
                                element = new ServiceInfo();
                                element.read(prot);
                                this.serviceDescriptions.add(element);
                            }
                            prot.l();
                        }
                    } else { 
                        ug.l_2.b(prot, schemeField.a, Integer.MAX_VALUE);
                    }
                    break;
                case 3:
                    if (schemeField.a == 11) {
                        this.explorerId = prot.s();
                    } else { 
                        ug.l_2.b(prot, schemeField.a, Integer.MAX_VALUE);
                    }
                    break;
                default:
                    ug.l_2.b(prot, schemeField.a, Integer.MAX_VALUE);
            }

            // g() follows every field, whether it was stored or passed to ug.l_2.b, and u() runs
            // only after the stop marker; keep this order when adding fields.
            prot.g();

        }

        prot.u();

    }
}
