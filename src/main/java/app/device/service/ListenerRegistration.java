/*
 * Pairs a DeviceCallback with a returnUserInfo choice, and declares a descriptor for each that
 * gives its name, type code and field id.
 */
package app.device.service;

import java.io.Serializable;

public final class ListenerRegistration implements Serializable {
    public static final ug.d LISTENER_FIELD = new ug.d("listener", (byte) 12, (short) 1);
    public static final ug.d RETURN_USER_INFO_FIELD = new ug.d("returnUserInfo", (byte) 2, (short) 2);

    /**
     * This has one slot, and the constructor sets it to true when it assigns returnUserInfo;
     * nothing in this class reads it.
     */
    public boolean[] setFlags = new boolean[1];

    public DeviceCallback listener;
    public boolean returnUserInfo;

    public ListenerRegistration(
        DeviceCallback listener,
        boolean returnUserInfo
    ) {
        setFlags[0] = true;
        this.listener = listener;
        this.returnUserInfo = returnUserInfo;
    }
}
