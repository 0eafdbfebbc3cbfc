package oe;

import java.io.IOException;
import java.util.Timer;

import javax.jmdns.impl.DNSIncoming;
import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSQuestion;
import javax.jmdns.impl.ServiceInfoImpl;
import javax.jmdns.impl.constants.DNSConstants;
import javax.jmdns.impl.constants.DNSState;
import javax.jmdns.impl.tasks.state.DNSStateTask;

import ke.g_2;
import ke.l_2;
import ke.t_2;

/**
 * Base of the probe, announce, renew and cancel tasks (jmdns's DNSStateTask). Each run builds one message for the
 * engine and the services in the task's state, sends it, advances their states and then calls g().
 */
public abstract class c_2 extends DNSStateTask {
    /** Default TTL of the records sent. */
    public static int f = DNSStateTask.defaultTTL();

    public final l_2 b;
    /** TTL of the records sent. */
    public final int c;
    /** The state this task serves. */
    public le.e_2 d_3;

    public c_2(l_2 l_, int ttl) {
        super(l_, ttl);
        b = l_;
        c = ttl;
    }

    /** Name. */
    public abstract String e();

    /** Advances after a run. */
    public abstract void g();

    /** Adds what the engine's host sends. */
    public abstract ke.e_2 i(ke.e_2 e_) throws IOException;

    /** Adds what one service sends. */
    public abstract ke.e_2 j(t_2 t_, ke.e_2 e_) throws IOException;

    /** Whether to run. */
    public abstract boolean k();

    /** A new message. */
    public abstract ke.e_2 l();

    /** Description. */
    public abstract String m();

    /** Handles an error of a run. */
    public abstract void n(Throwable e1);

    /** Ties the engine and the services in the given state to this task. */
    protected void h(le.e_2 state) {
        associate(state.state);
    }

    /** Unties the engine and the services from this task. */
    protected void o() {
        removeAssociation();
    }

    /** Adds an answer. */
    public ke.e_2 a(ke.e_2 e_, DNSIncoming in, g_2 g_) throws IOException {
        return new ke.e_2(addAnswer(e_.out, in, g_.record));
    }

    /** Adds an authoritative answer. */
    public ke.e_2 c(ke.e_2 e_, g_2 g_) throws IOException {
        return new ke.e_2(addAuthoritativeAnswer(e_.out, g_.record));
    }

    /** Adds a question. */
    public ke.e_2 d(ke.e_2 e_, DNSQuestion question) throws IOException {
        return new ke.e_2(addQuestion(e_.out, question));
    }

    /**
     * Probes go PROBE_WAIT_INTERVAL apart, announcements and goodbyes ANNOUNCE_WAIT_INTERVAL, renewals
     * ANNOUNCED_RENEWAL_TTL_INTERVAL; each task first runs one period after its start, goodbyes at once.
     */
    @Override
    public void start(Timer timer) {
        long period = d_3.c == 1 ? DNSConstants.PROBE_WAIT_INTERVAL
                : d_3.j() ? DNSConstants.ANNOUNCED_RENEWAL_TTL_INTERVAL : DNSConstants.ANNOUNCE_WAIT_INTERVAL;
        timer.schedule(this, d_3.k() ? 0 : period, period);
    }

    @Override
    public String getName() {
        return e();
    }

    @Override
    public String getTaskDescription() {
        return m();
    }

    @Override
    protected boolean checkRunCondition() {
        return k();
    }

    @Override
    protected DNSOutgoing createOugoing() {
        return l().out;
    }

    @Override
    protected DNSOutgoing buildOutgoingForDNS(DNSOutgoing out) throws IOException {
        return i(new ke.e_2(out)).out;
    }

    @Override
    protected DNSOutgoing buildOutgoingForInfo(ServiceInfoImpl info, DNSOutgoing out) throws IOException {
        return j(new t_2(info), new ke.e_2(out)).out;
    }

    @Override
    protected void recoverTask(Throwable e) {
        n(e);
    }

    @Override
    protected void advanceTask() {
        g();
    }

    @Override
    protected DNSState getTaskState() {
        return d_3.state;
    }
}
