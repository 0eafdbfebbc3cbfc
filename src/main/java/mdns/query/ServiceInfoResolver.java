package mdns.query;

import android.support.v4.media.d;
import android.support.v4.media.e_2;

import dns.DnsEntry;
import dns.DnsMessage;
import dns.DnsRecord;
import dns.DnsRegistry;
import dns.RefreshJob;
import dns.ServiceInfo;
import records.RecordClass;
import records.RecordType;

import java.io.IOException;

/**
 * Resolves one service instance by asking for its SRV and TXT records and, once a server name is
 * known, its A and AAAA records.
 */
public class ServiceInfoResolver extends Resolver
{
	public final ServiceInfo info;
	
	public ServiceInfoResolver(DnsRegistry registry, ServiceInfo aInfo)
	{
		super(registry);
		info = aInfo;
		// Points the info at this resolver's registry before the info is registered as a listener
		// below.
		info.state.registry = this.registry;
		DnsEntry question = RefreshJob.newQuestion(info.getQualifiedName(), RecordType.TYPE_ANY, RecordClass.CLASS_IN, false);
		long now = System.currentTimeMillis();
		// As a listener the info receives later record updates; cancel removes it again unless the
		// info is persistent.
		this.registry.listeners.add(info);
		// Apply cached, unexpired records that answer the question to the service info
		for (DnsEntry entry : this.registry.cache.getEntries(question.getName().toLowerCase()))
		{
			// A cached entry counts only if its class, type and exact name match the question;
			// null entries are skipped.
			boolean answers = entry != null && entry.getRecordClass() == question.getRecordClass()
					&& question.isSameType(entry) && question.getName().equals(entry.getName());
			// Expired entries are ignored so stale records never seed the info.
			if (answers && !entry.isExpired(now))
				info.updateRecord(this.registry.cache, now, entry);
		}
	}
	
	@Override
	public boolean cancel()
	{
		boolean cancelled = super.cancel();
		if (!info.persistent)
			registry.listeners.remove(info);
		return cancelled;
	}
	
	@Override
	public String describe()
	{
		StringBuilder builder = e_2.a("ServiceInfoResolver(");
		return d.a(builder, registry != null ? registry.name : "", ")");
	}
	
	@Override
	public DnsMessage addAnswers(DnsMessage query) throws IOException
	{
		// Once the info is announced, nothing is added and the query comes back unchanged.
		if (!info.isAnnounced())
		{
			long now = System.currentTimeMillis();
			query = addAnswer(query, (DnsRecord) registry.cache.getRecord(info.getQualifiedName(), RecordType.TYPE_SRV, RecordClass.CLASS_IN), now);
			query = addAnswer(query, (DnsRecord) registry.cache.getRecord(info.getQualifiedName(), RecordType.TYPE_TXT, RecordClass.CLASS_IN), now);
			// An empty server name means no host is known yet, so no address records are added.
			if (info.getServer().length() > 0)
			{
				query = addAnswer(query, (DnsRecord) registry.cache.getRecord(info.getServer(), RecordType.TYPE_A, RecordClass.CLASS_IN), now);
				query = addAnswer(query, (DnsRecord) registry.cache.getRecord(info.getServer(), RecordType.TYPE_AAAA, RecordClass.CLASS_IN), now);
			}
		}
		return query;
	}
	
	@Override
	public DnsMessage addQuestions(DnsMessage query) throws IOException
	{
		if (!info.isAnnounced())
		{
			query = addQuestion(query, RefreshJob.newQuestion(info.getQualifiedName(), RecordType.TYPE_SRV, RecordClass.CLASS_IN, false));
			query = addQuestion(query, RefreshJob.newQuestion(info.getQualifiedName(), RecordType.TYPE_TXT, RecordClass.CLASS_IN, false));
			if (info.getServer().length() > 0)
			{
				query = addQuestion(query, RefreshJob.newQuestion(info.getServer(), RecordType.TYPE_A, RecordClass.CLASS_IN, false));
				query = addQuestion(query, RefreshJob.newQuestion(info.getServer(), RecordType.TYPE_AAAA, RecordClass.CLASS_IN, false));
			}
		}
		return query;
	}
	
	@Override
	public String getDescription()
	{
		StringBuilder builder = e_2.a("querying service info: ");
		return builder.append(info != null ? info.getQualifiedName() : "null").toString();
	}
}
