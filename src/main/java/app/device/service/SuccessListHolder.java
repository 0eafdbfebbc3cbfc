/*
 * Holds the reply header "success" at field id 0 with type code 15.
 */
package app.device.service;

import ug.FieldHeader;

public final class SuccessListHolder implements java.io.Serializable
{
	public static final FieldHeader successField = new FieldHeader( "success", (byte) 15, (short) 0 );
}
