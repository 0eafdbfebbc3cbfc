/*
 * Callback receiving a Holder and a millisecond value on a status change.
 */
package event.misc;

public interface StatusListener 
{
	public void onStatusChange(Holder holder, long millis);
}
