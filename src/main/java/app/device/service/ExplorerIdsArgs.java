/*
 * Holds one static field header, "explorerIds", at field id 1 with type code 15.
 */
package app.device.service;

import ug.FieldHeader;

public final class ExplorerIdsArgs implements java.io.Serializable
{
	public static final FieldHeader explorerIdsField = new FieldHeader( "explorerIds", (byte) 15, (short) 1 );
}
