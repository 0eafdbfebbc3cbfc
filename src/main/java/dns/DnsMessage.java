package dns;

import javax.jmdns.impl.DNSOutgoing;

/**
 * An outgoing jmdns message being built (jmdns's DNSOutgoing is final).
 */
public final class DnsMessage
{
	public final DNSOutgoing out;
	
	public DnsMessage(DNSOutgoing aOut)
	{
		out = aOut;
	}
}
