/*
 * Holds two static field headers: "dataExporter" at field id 1 with type code 12, and
 * "supportedServices" at field id 2 with type code 15.
 */
package app.device.service;

import ug.FieldHeader;

public final class DataExporterArgs implements java.io.Serializable
{
	public static final FieldHeader dataExporterField = new FieldHeader( "dataExporter", (byte) 12, (short) 1 );
	public static final FieldHeader supportedServicesField = new FieldHeader( "supportedServices", (byte) 15, (short) 2 );
}
