/*
 * JmDNS resolver task that browses for a service type. Each outgoing query asks one PTR question
 * for that type. It also carries, as answers, one PTR record for every service registered on this
 * JmDNS instance, each with the standard DNS TTL constant. When the browsed type contains
 * "._sub.", each answer names the service's type with its subtype; otherwise it names the plain
 * type.
 */
package mdns.query;

import java.io.IOException;

import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSQuestion;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.constants.DNSConstants;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.constants.DNSRecordType;
import javax.jmdns.impl.tasks.resolver.DNSResolverTask;

public class ServiceResolver extends DNSResolverTask
{	
	public final String serviceType;
	
	public ServiceResolver(JmDNSImpl registry, String aServiceType)
	{
		super(registry);
		serviceType = aServiceType;
	}
	
	@Override
	public String getName()
	{
		return "ServiceResolver(" + (getDns() != null ? getDns().getName() : "") + ")";
	}
	
	@Override
	public DNSOutgoing addAnswers(DNSOutgoing query) throws IOException
	{
		long now = System.currentTimeMillis();
		// Every registered service is added, with no filter on serviceType, so services of other
		// types are answered too.
		for (ServiceInfo serviceEntry : getDns().getServices().values())
		{
			// The test is on the browsed type, not on each service, so one query uses the subtype
			// form for all answers or for none.
			if(serviceType.contains("._sub.")){
				// Answers carry a fixed TTL of one hour.
				query = addAnswer(query, new DNSRecord.Pointer(serviceEntry.getTypeWithSubtype(), DNSRecordClass.CLASS_IN, false, DNSConstants.DNS_TTL, serviceEntry.getQualifiedName()), now);
			} else {
				query = addAnswer(query, new DNSRecord.Pointer(serviceEntry.getType(), DNSRecordClass.CLASS_IN, false, DNSConstants.DNS_TTL, serviceEntry.getQualifiedName()), now);
			}
			
		}
		return query;
	}

	@Override
	public DNSOutgoing addQuestions(DNSOutgoing query) throws IOException
	{
		// The only question sent; it is not marked unique.
		return addQuestion(query, DNSQuestion.newQuestion(serviceType, DNSRecordType.TYPE_PTR, DNSRecordClass.CLASS_IN, false));
	}

	@Override
	public String description()
	{
		return "querying service";
	}
}
