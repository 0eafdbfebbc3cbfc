package dns;

import java.util.ArrayList;
import java.util.List;

import javax.jmdns.impl.DNSCache;
import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.constants.DNSRecordType;

/**
 * The engine's record cache, as the resolver tasks read it.
 */
public class DnsCache
{
	public final DNSCache cache;
	
	public DnsCache(DNSCache aCache)
	{
		cache = aCache;
	}
	
	public List<DnsEntry> getEntries(String name)
	{
		List<DnsEntry> entries = new ArrayList<DnsEntry>();
		for (DNSEntry entry : cache.getDNSEntryList(name))
			entries.add(entry instanceof DNSRecord ? new DnsRecord((DNSRecord) entry) : new DnsEntry(entry));
		return entries;
	}
	
	public DnsRecord getRecord(String name, DNSRecordType type, DNSRecordClass recordClass)
	{
		DNSEntry entry = cache.getDNSEntry(name, type, recordClass);
		return entry != null ? new DnsRecord((DNSRecord) entry) : null;
	}
}
