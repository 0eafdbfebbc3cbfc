/*
 * Holds one static field header, "id", at field id 1 with type code 11.
 */
package app.device.service;

import ug.FieldHeader;

public final class IdArgs implements java.io.Serializable
{
	public static final FieldHeader idField = new FieldHeader( "id", (byte) 11, (short) 1 );
}
