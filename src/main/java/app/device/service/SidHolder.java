/*
 * Holds one static field header, "sid", at field id 1 with type code 11.
 */
package app.device.service;

import ug.FieldHeader;

public final class SidHolder implements java.io.Serializable
{
	public static final FieldHeader sidField = new FieldHeader( "sid", (byte) 11, (short) 1 );
}
