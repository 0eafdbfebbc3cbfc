/*
 * Holds one static field header, "dataExporter", at field id 1 with type code 12.
 */
package app.device.service;

import ug.FieldHeader;

public final class DataExporterResult implements java.io.Serializable
{
	public static final FieldHeader dataExporterField = new FieldHeader( "dataExporter", (byte) 12, (short) 1 );
}
