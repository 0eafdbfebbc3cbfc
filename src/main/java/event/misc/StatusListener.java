package event.misc;

public interface StatusListener 
{
	/**
	 * Called with a holder and a time in milliseconds.
	 */
	public void onStatusChange(Holder httpListen, long millis);
}
