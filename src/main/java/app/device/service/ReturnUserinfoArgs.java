/*
 * Carries a single boolean at field id 1 with type code 2. Its only constructor sets __isset[0],
 * so every instance counts the flag as present, even when the flag is false.
 */
package app.device.service;

import ug.FieldHeader;

public final class ReturnUserinfoArgs implements java.io.Serializable
{
	public static final FieldHeader returnUserinfoField = new FieldHeader( "returnUserinfo", (byte) 2, (short) 1 );
	public boolean[] __isset = new boolean[1];
	public boolean returnUserinfo;

	public ReturnUserinfoArgs( final boolean returnUserinfo )
	{
		this.returnUserinfo = returnUserinfo;
		__isset[ 0 ] = true;
	}

}
