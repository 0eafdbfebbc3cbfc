package ke;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Timer;

import javax.jmdns.impl.DNSTaskStarter;
import javax.jmdns.impl.ServiceInfoImpl;

import dns.DnsRegistry;
import mdns.query.ServiceInfoResolver;
import mdns.query.ServiceResolver;
import oe.a_2;
import oe.b_2;
import oe.d;

/**
 * The mDNS engine (jmdns's JmDNSImpl) with the members the responder tasks call. It starts the project's own probe,
 * announce, renew, cancel and resolve tasks wherever jmdns would start its own.
 */
public class l_2 extends DnsRegistry {
    /** The engine's name. */
    public final String r;
    /** The local host. */
    public final h_2 j;
    /** The timer the tasks run on; made on first use, as jmdns starts the prober while the engine is being built. */
    private Timer timer;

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

    protected Timer timer() {
        if (timer == null) {
            timer = new DNSTaskStarter.DNSTaskStarterImpl.StarterTimer("JmDNS(" + getName() + ").Tasks", false);
        }
        return timer;
    }

    @Override
    public void startProber() {
        new d(this).start(timer());
    }

    @Override
    public void startAnnouncer() {
        new a_2(this).start(timer());
    }

    @Override
    public void startRenewer() {
        new oe.e_2(this).start(timer());
    }

    @Override
    public void startCanceler() {
        new b_2(this).start(timer());
    }

    @Override
    public void startServiceResolver(String type) {
        new ServiceResolver(this, type).start(timer());
    }

    /** The project's resolver takes a dns.ServiceInfo; other infos go to jmdns's. */
    @Override
    public void startServiceInfoResolver(ServiceInfoImpl info) {
        if (info instanceof dns.ServiceInfo) {
            new ServiceInfoResolver(this, (dns.ServiceInfo) info).start(timer());
        } else {
            super.startServiceInfoResolver(info);
        }
    }

    @Override
    public void cancelStateTimer() {
        super.cancelStateTimer();
        timer().cancel();
    }
}
