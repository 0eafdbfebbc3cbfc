/*
 * Holds one static field header, "cb", at field id 1 with type code 12.
 */
package app.device.service;

import ug.FieldHeader;

public final class CallbackArgs implements java.io.Serializable
{
	public static final FieldHeader cbField = new FieldHeader( "cb", (byte) 12, (short) 1 );
}
