/*
 * Holds one static field header, "listener", at field id 1 with type code 12.
 */
package app.device.service;

import ug.FieldHeader;

public final class ListenerArgs implements java.io.Serializable
{
	public static final FieldHeader listenerField = new FieldHeader( "listener", (byte) 12, (short) 1 );
}
