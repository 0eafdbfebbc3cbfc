/*
 * Holds the reply header "success" at field id 0 with type code 12.
 */
package app.device.service;

import ug.FieldHeader;

public final class SuccessHolder implements java.io.Serializable
{
	public static final FieldHeader successField = new FieldHeader( "success", (byte) 12, (short) 0 );
}
