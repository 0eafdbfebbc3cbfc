package mdns.query;

import dns.DnsEntry;
import dns.DnsMessage;
import dns.DnsRecord;
import dns.DnsRegistry;

import java.io.IOException;

import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSQuestion;
import javax.jmdns.impl.tasks.resolver.DNSResolverTask;

/**
 * A query task (jmdns's DNSResolverTask): sends its questions, with known answers once the engine is announced,
 * up to three times.
 */
public abstract class Resolver extends DNSResolverTask
{
	public final DnsRegistry registry;
	
	public Resolver(DnsRegistry aRegistry)
	{
		super(aRegistry);
		registry = aRegistry;
	}
	
	public abstract String describe();
	
	public abstract String getDescription();
	
	public abstract DnsMessage addAnswers(DnsMessage query) throws IOException;
	
	public abstract DnsMessage addQuestions(DnsMessage query) throws IOException;
	
	/** Adds a known answer unless it is missing or expired. */
	public DnsMessage addAnswer(DnsMessage query, DnsRecord record, long now) throws IOException
	{
		return new DnsMessage(addAnswer(query.out, record != null ? record.record() : null, now));
	}
	
	public DnsMessage addQuestion(DnsMessage query, DnsEntry question) throws IOException
	{
		return new DnsMessage(addQuestion(query.out, (DNSQuestion) question.entry));
	}
	
	@Override
	public String getName()
	{
		return describe();
	}
	
	@Override
	protected String description()
	{
		return getDescription();
	}
	
	@Override
	protected DNSOutgoing addAnswers(DNSOutgoing out) throws IOException
	{
		return addAnswers(new DnsMessage(out)).out;
	}
	
	@Override
	protected DNSOutgoing addQuestions(DNSOutgoing out) throws IOException
	{
		return addQuestions(new DnsMessage(out)).out;
	}
}
