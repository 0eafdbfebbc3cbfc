/*
 * Supplies the announcing phase's hooks to StateTask: the message flags and the records to send
 * for the engine and for each service. It also sets the run condition, error recovery and the
 * state step that hands over to the renewer.
 */
package oe;

import java.io.IOException;
import java.util.logging.Logger;

import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.ServiceInfoImpl;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.constants.DNSState;

/**
 * Announcing task for the engine; starts in the first announcing state and advances the state on each run.
 */
public class Announcer extends StateTask {
    static {
        // Looks up the class logger without storing it; nothing in this class writes to it.
        Logger.getLogger(Announcer.class.getName());
    }

    public Announcer(JmDNSImpl dns) {
        // Passes the default TTL as the second argument, where the canceler passes 0.
        super(dns, defaultTTL());
        // The state is set before associate is called, so the association uses the first
        // announcing state.
        associate(state = DNSState.ANNOUNCING_1);
    }

    @Override
    public boolean cancel() {
        // Removes the association first, then cancels through the base class and returns its
        // result.
        removeAssociation();
        return super.cancel();
    }

    @Override
    public String getName() {
        // The engine name is left blank when no engine is attached.
        return "Announcer(" + (getDns() != null ? getDns().getName() : "") + ")";
    }

    @Override
    public void advanceTask() {
        // The test is true when the advanced state is no longer announcing; that ends this task and
        // starts the engine's renewer.
        if (!(state = state.advance()).isAnnouncing()) {
            cancel();
            getDns().startRenewer();
        }
    }

    @Override
    public DNSOutgoing buildOutgoingForDNS(DNSOutgoing out) throws IOException {
        // Threads the message through addAnswer, adding each record of the local host for CLASS_ANY
        // with the true flag and the TTL.
        for (DNSRecord answer : getDns().getLocalHost().answers(DNSRecordClass.CLASS_ANY, true, getTTL())) {
            out = addAnswer(out, null, answer);
        }
        return out;
    }

    @Override
    public DNSOutgoing buildOutgoingForInfo(ServiceInfoImpl info, DNSOutgoing out) throws IOException {
        // Same records as the engine form, but taken from the service for the local host.
        for (DNSRecord answer : info.answers(DNSRecordClass.CLASS_ANY, true, getTTL(), getDns().getLocalHost())) {
            out = addAnswer(out, null, answer);
        }
        return out;
    }

    @Override
    public boolean checkRunCondition() {
        // Runs only while the engine is neither canceling nor canceled.
        return !getDns().isCanceling() && !getDns().isCanceled();
    }

    @Override
    public DNSOutgoing createOugoing() {
        // 33792 equals 0x8400; the canceler and renewer use the same flags, the prober uses 0.
        return new DNSOutgoing(33792);
    }

    @Override
    public void recoverTask(Throwable e1) {
        // On error, the engine's recover() is called instead of rethrowing.
        getDns().recover();
    }

    @Override
    public String toString() {
        // The state shown changes with each advanceTask step, so this text tracks progress.
        return getName() + " state: " + state;
    }

    @Override
    public String getTaskDescription() {
        return "announcing";
    }
}
