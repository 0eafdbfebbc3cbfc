/*
 * Holds one static field header, "listener", at field id 1 with type code 12, the same layout as
 * ListenerArgs.
 */
package app.device.service;

import ug.FieldHeader;

public final class ListenerUnregisterArgs implements java.io.Serializable
{
	public static final FieldHeader listenerField = new FieldHeader( "listener", (byte) 12, (short) 1 );
}
