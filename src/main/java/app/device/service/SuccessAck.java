/*
 * Declares only a descriptor for success, a struct-typed field with id 0.
 */
package app.device.service;

import java.io.Serializable;

public final class SuccessAck implements Serializable {
    public static final ug.d SUCCESS_FIELD = new ug.d("success", (byte) 12, (short) 0);

}
