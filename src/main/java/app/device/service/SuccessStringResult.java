/*
 * Holds the reply header "success" at field id 0 with type code 11.
 */
package app.device.service;

import ug.FieldHeader;

public final class SuccessStringResult implements java.io.Serializable
{
	public static final FieldHeader successField = new FieldHeader( "success", (byte) 11, (short) 0 );
}
