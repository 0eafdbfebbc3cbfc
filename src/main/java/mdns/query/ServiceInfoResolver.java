/*
 * JmDNS resolver task that looks up the details of one service. The constructor binds the service
 * info to this task's JmDNS instance and registers it as a listener. It then applies any unexpired
 * cached records that answer an ANY question for the service's name. While the service is not
 * announced, each outgoing query asks for SRV and TXT records for the service name. When a server
 * name is set, it also asks for A and AAAA records for that host, and adds the matching cached
 * records as answers. Cancelling removes the listener unless the info is persistent.
 */
package mdns.query;

import java.io.IOException;

import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSQuestion;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.ServiceInfoImpl;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.constants.DNSRecordType;
import javax.jmdns.impl.tasks.resolver.DNSResolverTask;

public class ServiceInfoResolver extends DNSResolverTask
{
	public final ServiceInfoImpl info;
	
	public ServiceInfoResolver(JmDNSImpl registry, ServiceInfoImpl aInfo)
	{
		super(registry);
		info = aInfo;
		// Points the info at this resolver's engine before the info is registered as a listener
		// below.
		info.setDns(getDns());
		// Used only to filter cache entries in the loop below; this question is not added to any
		// outgoing query.
		DNSQuestion question = DNSQuestion.newQuestion(info.getQualifiedName(), DNSRecordType.TYPE_ANY, DNSRecordClass.CLASS_IN, false);
		long now = System.currentTimeMillis();
		// Registered with no question; the loop below applies the matching cached records itself.
		getDns().addListener(info, null);
		// Apply cached, unexpired records that answer the question to the service info
		for (DNSEntry entry : getDns().getCache().getDNSEntryList(question.getName().toLowerCase()))
		{
			// The cache lookup uses the lower-cased name, but an entry counts only if its class
			// matches, the question accepts its type, and its name equals the question's name
			// exactly, case included.
			boolean answers = entry != null && entry.getRecordClass() == question.getRecordClass()
					&& question.isSameType(entry) && question.getName().equals(entry.getName());
			// Every entry in the loop is tested against the same `now`, taken once before the
			// loop.
			if (answers && !entry.isExpired(now))
				info.updateRecord(getDns().getCache(), now, entry);
		}
	}
	
	@Override
	public boolean cancel()
	{
		boolean cancelled = super.cancel();
		// A persistent info stays registered after the task ends, so it keeps receiving record
		// updates.
		if (!info.isPersistent())
			getDns().removeListener(info);
		return cancelled;
	}
	
	@Override
	public String getName()
	{
		// With no JmDNS instance the name ends with empty parentheses.
		return "ServiceInfoResolver(" + (getDns() != null ? getDns().getName() : "") + ")";
	}
	
	@Override
	public DNSOutgoing addAnswers(DNSOutgoing query) throws IOException
	{
		// Once the service is announced, no answers are added and the query is returned unchanged;
		// addQuestions follows the same rule.
		if (!info.isAnnounced())
		{
			long now = System.currentTimeMillis();
			query = addAnswer(query, (DNSRecord) getDns().getCache().getDNSEntry(info.getQualifiedName(), DNSRecordType.TYPE_SRV, DNSRecordClass.CLASS_IN), now);
			query = addAnswer(query, (DNSRecord) getDns().getCache().getDNSEntry(info.getQualifiedName(), DNSRecordType.TYPE_TXT, DNSRecordClass.CLASS_IN), now);
			// An empty server name skips the A and AAAA records, since there is no host name to
			// look them up under.
			if (info.getServer().length() > 0)
			{
				query = addAnswer(query, (DNSRecord) getDns().getCache().getDNSEntry(info.getServer(), DNSRecordType.TYPE_A, DNSRecordClass.CLASS_IN), now);
				query = addAnswer(query, (DNSRecord) getDns().getCache().getDNSEntry(info.getServer(), DNSRecordType.TYPE_AAAA, DNSRecordClass.CLASS_IN), now);
			}
		}
		return query;
	}
	
	@Override
	public DNSOutgoing addQuestions(DNSOutgoing query) throws IOException
	{
		if (!info.isAnnounced())
		{
			query = addQuestion(query, DNSQuestion.newQuestion(info.getQualifiedName(), DNSRecordType.TYPE_SRV, DNSRecordClass.CLASS_IN, false));
			query = addQuestion(query, DNSQuestion.newQuestion(info.getQualifiedName(), DNSRecordType.TYPE_TXT, DNSRecordClass.CLASS_IN, false));
			if (info.getServer().length() > 0)
			{
				query = addQuestion(query, DNSQuestion.newQuestion(info.getServer(), DNSRecordType.TYPE_A, DNSRecordClass.CLASS_IN, false));
				query = addQuestion(query, DNSQuestion.newQuestion(info.getServer(), DNSRecordType.TYPE_AAAA, DNSRecordClass.CLASS_IN, false));
			}
		}
		return query;
	}
	
	@Override
	public String description()
	{
		return "querying service info: " + (info != null ? info.getQualifiedName() : "null");
	}
}
