package ke;

import java.io.IOException;
import java.net.InetAddress;

import dns.DnsRegistry;

/**
 * The mDNS engine (jmdns's JmDNSImpl) with the members the responder tasks call.
 */
public class l_2 extends DnsRegistry {
    /** The engine's name. */
    public final String r;
    /** The local host. */
    public final h_2 j;

    public l_2(InetAddress address, String name) throws IOException {
        super(address, name);
        r = getName();
        j = new h_2(getLocalHost());
    }

    /** Canceling. */
    public boolean T() {
        return isCanceling();
    }

    /** Canceled. */
    public boolean S() {
        return isCanceled();
    }

    /** Recovers after an error. */
    public void X() {
        recover();
    }

    /** Starts the announcer. */
    public void k() {
        startAnnouncer();
    }
}
