package le;

import javax.jmdns.impl.constants.DNSRecordClass;

/**
 * Record classes the responder tasks use, each standing for jmdns's DNSRecordClass of the same name.
 */
public enum b_2 {
    CLASS_IN, CLASS_ANY;

    public final DNSRecordClass recordClass = DNSRecordClass.valueOf(name());
}
