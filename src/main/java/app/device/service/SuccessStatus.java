/*
 * Only a success field descriptor lives here, with id 0 and type 12.
 */
package app.device.service;

import java.io.Serializable;

public final class SuccessStatus implements Serializable {
    public static final ug.d SUCCESS_FIELD = new ug.d("success", (byte) 12, (short) 0);

}
