package dns;

import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.constants.DNSRecordClass;

/**
 * A jmdns cache entry or question (jmdns's DNSEntry cannot be extended outside its package).
 */
public class DnsEntry
{
	public final DNSEntry entry;
	
	public DnsEntry(DNSEntry aEntry)
	{
		entry = aEntry;
	}
	
	public String getName()
	{
		return entry.getName();
	}
	
	public DNSRecordClass getRecordClass()
	{
		return entry.getRecordClass();
	}
	
	public boolean isSameType(DnsEntry other)
	{
		return entry.isSameType(other.entry);
	}
	
	public boolean isExpired(long now)
	{
		return entry.isExpired(now);
	}
}
