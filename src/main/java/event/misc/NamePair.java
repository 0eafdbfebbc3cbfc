/*
 * Key and value strings; the third constructor argument is not stored.
 */
package event.misc;

public class NamePair 
{
	public String key;
	public String value;
	public NamePair(String key, String value, String predictionType) 
	{
		this.key = key;
		this.value = value;
	}
}
