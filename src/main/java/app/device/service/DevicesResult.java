/*
 * Holds one static field header, "devices", at field id 1 with type code 15.
 */
package app.device.service;

import ug.FieldHeader;

public final class DevicesResult implements java.io.Serializable
{
	public static final FieldHeader devicesField = new FieldHeader( "devices", (byte) 15, (short) 1 );
}
