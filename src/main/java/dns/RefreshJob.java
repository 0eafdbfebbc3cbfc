package dns;

import javax.jmdns.impl.DNSQuestion;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.constants.DNSRecordType;

/**
 * A jmdns question.
 */
public class RefreshJob extends DnsEntry
{
	public RefreshJob(DNSQuestion question)
	{
		super(question);
	}
	
	public static RefreshJob newQuestion(String name, DNSRecordType type, DNSRecordClass recordClass, boolean unique)
	{
		return new RefreshJob(DNSQuestion.newQuestion(name, type, recordClass, unique));
	}
}
