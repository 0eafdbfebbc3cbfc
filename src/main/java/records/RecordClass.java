package records;

import javax.jmdns.impl.constants.DNSRecordClass;

/**
 * jmdns's record classes under the name the resolver tasks use.
 */
public final class RecordClass
{
	public static final DNSRecordClass CLASS_IN = DNSRecordClass.CLASS_IN;
}
