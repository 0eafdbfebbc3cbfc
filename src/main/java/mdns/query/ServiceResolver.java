package mdns.query;

import android.support.v4.media.d;
import android.support.v4.media.e_2;

import dns.DnsMessage;
import dns.DnsRecord;
import dns.DnsRegistry;
import dns.RefreshJob;
import records.RecordClass;
import records.RecordType;
import services.ServiceEntry;

import java.io.IOException;

/**
 * Browses for one service type by sending a PTR question and answering with every registered
 * service.
 */
public class ServiceResolver extends Resolver
{	
	public final String serviceType;
	
	public ServiceResolver(DnsRegistry registry, String aServiceType)
	{
		super(registry);
		serviceType = aServiceType;
	}
	
	@Override
	public String describe()
	{
		StringBuilder builder = e_2.a("ServiceResolver(");
		DnsRegistry registry = this.registry;
		return d.a(builder, registry != null ? registry.name : "", ")");
	}
	
	@Override
	public DnsMessage addAnswers(DnsMessage query) throws IOException
	{
		long now = System.currentTimeMillis();
		for (ServiceEntry serviceEntry : registry.services.values())
		{
			// A type containing "._sub." is a subtype query, so each answer is keyed by the
			// subtype name instead of the service name.
			if(serviceType.contains("._sub.")){
				// Answers carry a fixed TTL of 3600 seconds, which is one hour.
				query = addAnswer(query, new DnsRecord.Answer(serviceEntry.getSubtypeName(), RecordClass.CLASS_IN, false, 3600, serviceEntry.getInstanceName()), now);
			} else {
				query = addAnswer(query, new DnsRecord.Answer(serviceEntry.getServiceName(), RecordClass.CLASS_IN, false, 3600, serviceEntry.getInstanceName()), now);
			}
			
		}
		return query;
	}

	@Override
	public DnsMessage addQuestions(DnsMessage query) throws IOException
	{
		return addQuestion(query, RefreshJob.newQuestion(serviceType, RecordType.TYPE_PTR, RecordClass.CLASS_IN, false));
	}

	@Override
	public String getDescription()
	{
		return "querying service";
	}
}
