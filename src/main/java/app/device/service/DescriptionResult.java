/*
 * Holds one static field header, "description", at field id 1 with type code 12.
 */
package app.device.service;

import ug.FieldHeader;

public final class DescriptionResult implements java.io.Serializable
{
	public static final FieldHeader descriptionField = new FieldHeader( "description", (byte) 12, (short) 1 );
}
