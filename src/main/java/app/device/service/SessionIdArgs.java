/*
 * Holds only the descriptor of the string field sid, with id 1.
 */
package app.device.service;

import java.io.Serializable;

public final class SessionIdArgs implements Serializable {
    public static final ug.d SID_FIELD = new ug.d("sid", (byte) 11, (short) 1);

}
