package dns;

import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.constants.DNSRecordClass;

/**
 * A jmdns resource record.
 */
public class DnsRecord extends DnsEntry
{
	public DnsRecord(DNSRecord record)
	{
		super(record);
	}
	
	public DNSRecord record()
	{
		return (DNSRecord) entry;
	}
	
	/**
	 * A pointer (PTR) record naming a service instance.
	 */
	public static class Answer extends DnsRecord
	{
		public Answer(String name, DNSRecordClass recordClass, boolean unique, int ttl, String alias)
		{
			super(new DNSRecord.Pointer(name, recordClass, unique, ttl, alias));
		}
	}
}
