/*
 * Holds two static field headers, "sd" at id 1 with type code 12 and "explorerIds" at id 2 with
 * type code 15, which match the first two headers of StartDiscoveryArgs.
 */
package app.device.service;

import ug.FieldHeader;

public final class DiscoverArgs implements java.io.Serializable
{
	public static final FieldHeader sdField = new FieldHeader( "sd", (byte) 12, (short) 1 );
	public static final FieldHeader explorerIdsField = new FieldHeader( "explorerIds", (byte) 15, (short) 2 );
}
