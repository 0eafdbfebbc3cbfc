/*
 * Holds two static field headers: "description" at id 1 with type code 12, and
 * "internalTransportsSupported" at id 2 with type code 15, a wire name longer than its constant's
 * name.
 */
package app.device.service;

import ug.FieldHeader;

public final class DescriptionInfo implements java.io.Serializable
{
	public static final FieldHeader descriptionField = new FieldHeader( "description", (byte) 12, (short) 1 );
	public static final FieldHeader internalTransportsField = new FieldHeader( "internalTransportsSupported", (byte) 15, (short) 2 );
}
