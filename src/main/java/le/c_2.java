package le;

import javax.jmdns.impl.constants.DNSRecordType;

/**
 * Record types the responder tasks use, each standing for jmdns's DNSRecordType of the same name.
 */
public enum c_2 {
    TYPE_ANY;

    public final DNSRecordType type = DNSRecordType.valueOf(name());
}
