package dns;

import java.io.IOException;
import java.net.InetAddress;
import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.jmdns.impl.ServiceInfoImpl;
import javax.jmdns.impl.JmDNSImpl;

import services.ServiceEntry;

/**
 * The mDNS engine (jmdns's JmDNSImpl) with the members the resolver tasks read.
 */
public class DnsRegistry extends JmDNSImpl
{
	public final String name;
	public final Listeners listeners = new Listeners();
	public final DnsCache cache;
	/** The registered services, read through each time. */
	public final Map<String, ServiceEntry> services = new AbstractMap<String, ServiceEntry>()
	{
		@Override
		public Set<Map.Entry<String, ServiceEntry>> entrySet()
		{
			Set<Map.Entry<String, ServiceEntry>> entries = new LinkedHashSet<Map.Entry<String, ServiceEntry>>();
			for (Map.Entry<String, javax.jmdns.ServiceInfo> service : getServices().entrySet())
				entries.add(new SimpleImmutableEntry<String, ServiceEntry>(service.getKey(), new ServiceEntry(service.getValue())));
			return entries;
		}
	};
	
	public DnsRegistry(InetAddress address, String aName) throws IOException
	{
		super(address, aName);
		name = getName();
		cache = new DnsCache(getCache());
	}
	
	/**
	 * The service infos the engine tells of record updates.
	 */
	public final class Listeners
	{
		public void add(ServiceInfoImpl listener)
		{
			addListener(listener, null);
		}
		
		public void remove(ServiceInfoImpl listener)
		{
			removeListener(listener);
		}
	}
}
