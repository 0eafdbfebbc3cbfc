/*
 * Holds two static field headers: "deviceServices" at id 1 with type code 12, and "explorerId" at
 * id 2 with type code 11.
 */
package app.device.service;

import ug.FieldHeader;

public final class DeviceServicesResult implements java.io.Serializable
{
	public static final FieldHeader deviceServicesField = new FieldHeader( "deviceServices", (byte) 12, (short) 1 );
	public static final FieldHeader explorerIdField = new FieldHeader( "explorerId", (byte) 11, (short) 2 );
}
