/*
 * Holds one static field header, "dataProvider", at field id 1 with type code 11.
 */
package app.device.service;

import ug.FieldHeader;

public final class DataProviderArgs implements java.io.Serializable
{
	public static final FieldHeader dataProviderField = new FieldHeader( "dataProvider", (byte) 11, (short) 1 );
}
