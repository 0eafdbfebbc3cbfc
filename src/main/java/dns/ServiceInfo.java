package dns;

import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.ServiceInfoImpl;

/**
 * A service instance (jmdns's ServiceInfoImpl) as the resolver tasks use it.
 */
public class ServiceInfo extends ServiceInfoImpl
{
	public final State state = new State();
	public final boolean persistent;
	
	public ServiceInfo(String type, String name, boolean aPersistent)
	{
		super(type, name, "", 0, 0, 0, aPersistent, (byte[]) null);
		persistent = aPersistent;
	}
	
	/** The engine this info belongs to: the one set in its state, else the one it was registered with. */
	@Override
	public JmDNSImpl getDns()
	{
		return state.registry != null ? state.registry : super.getDns();
	}
	
	public void updateRecord(DnsCache cache, long now, DnsEntry entry)
	{
		updateRecord(cache.cache, now, entry.entry);
	}
	
	/**
	 * The info's state: the engine it belongs to.
	 */
	public static class State
	{
		public DnsRegistry registry;
	}
}
