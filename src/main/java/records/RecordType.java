package records;

import javax.jmdns.impl.constants.DNSRecordType;

/**
 * jmdns's record types under the name the resolver tasks use.
 */
public final class RecordType
{
	public static final DNSRecordType TYPE_ANY = DNSRecordType.TYPE_ANY;
	public static final DNSRecordType TYPE_SRV = DNSRecordType.TYPE_SRV;
	public static final DNSRecordType TYPE_TXT = DNSRecordType.TYPE_TXT;
	public static final DNSRecordType TYPE_A = DNSRecordType.TYPE_A;
	public static final DNSRecordType TYPE_AAAA = DNSRecordType.TYPE_AAAA;
	public static final DNSRecordType TYPE_PTR = DNSRecordType.TYPE_PTR;
}
