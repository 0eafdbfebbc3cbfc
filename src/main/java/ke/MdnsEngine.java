/*
 * Runs jmdns with the project's own state and resolver tasks. Each start hook builds the matching
 * task over this engine and schedules it on one timer that is made when first needed. The prober
 * moves on to the announcer through startAnnouncer, and the announcer moves on to the renewer
 * through startRenewer. cancelStateTimer stops jmdns's own state timer first and then this one.
 */
package ke;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Timer;

import javax.jmdns.impl.DNSTaskStarter;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.ServiceInfoImpl;

import mdns.query.ServiceInfoResolver;
import mdns.query.ServiceResolver;
import oe.Announcer;
import oe.Canceler;
import oe.Prober;
import oe.Renewer;

/**
 * The mDNS engine (jmdns's JmDNSImpl). It starts the project's own probe,
 * announce, renew, cancel and resolve tasks wherever jmdns would start its own.
 */
public class MdnsEngine extends JmDNSImpl {
    /** The timer the tasks run on; made on first use, as jmdns starts the prober while the engine is being built. */
    private Timer timer;

    public MdnsEngine(InetAddress address, String name) throws IOException {
        super(address, name);
    }

    protected Timer timer() {
        if (timer == null) {
            timer = new DNSTaskStarter.DNSTaskStarterImpl.StarterTimer("JmDNS(" + getName() + ").Tasks", false);
        }
        return timer;
    }

    @Override
    public void startProber() {
        new Prober(this).start(timer());
    }

    @Override
    public void startAnnouncer() {
        new Announcer(this).start(timer());
    }

    @Override
    public void startRenewer() {
        new Renewer(this).start(timer());
    }

    @Override
    public void startCanceler() {
        new Canceler(this).start(timer());
    }

    @Override
    public void startServiceResolver(String type) {
        new ServiceResolver(this, type).start(timer());
    }

    @Override
    public void startServiceInfoResolver(ServiceInfoImpl info) {
        new ServiceInfoResolver(this, info).start(timer());
    }

    @Override
    public void cancelStateTimer() {
        super.cancelStateTimer();
        // This calls timer() rather than reading the field, so it never meets a null timer. If no
        // task had made a timer yet, one is made and cancelled here.
        timer().cancel();
    }
}
