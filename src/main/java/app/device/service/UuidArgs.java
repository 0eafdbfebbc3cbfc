/*
 * Holds only the descriptor of the string field uuid, with id 1.
 */
package app.device.service;

import java.io.Serializable;

public final class UuidArgs implements Serializable {
    public static final ug.d UUID_FIELD = new ug.d("uuid", (byte) 11, (short) 1);

}
