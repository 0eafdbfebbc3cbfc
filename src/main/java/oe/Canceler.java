/*
 * Supplies the canceling phase's hooks to StateTask: records built with the 0 passed to the base,
 * the shared message flags, and a state step that ends the task once canceling is over.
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
 * Canceling task. Unlike the others, checkRunCondition always returns true, so it runs whatever the engine's state is.
 */
public class Canceler extends StateTask {
    static {
        // Looks up the class logger without storing it; nothing in this class writes to it.
        Logger.getLogger(Canceler.class.getName());
    }

    public Canceler(JmDNSImpl dns) {
        // Passes 0 where the other tasks pass the default TTL.
        super(dns, 0);
        // Begins in the first canceling state, set before associate so the association sees it.
        associate(state = DNSState.CANCELING_1);
    }

    @Override
    public boolean cancel() {
        // Removes the association before cancelling through the base class, whose result is
        // returned.
        removeAssociation();
        return super.cancel();
    }

    @Override
    public String getName() {
        // A missing engine gives an empty name in parentheses.
        return "Canceler(" + (getDns() != null ? getDns().getName() : "") + ")";
    }

    @Override
    public void advanceTask() {
        // Cancels itself once the advanced state is no longer canceling; unlike the announcer it
        // starts nothing.
        if (!(state = state.advance()).isCanceling()) {
            cancel();
        }
    }

    @Override
    public DNSOutgoing buildOutgoingForDNS(DNSOutgoing out) throws IOException {
        // The local host's records for every class are built with getTTL(), after the constructor
        // passed 0 to the base.
        for (DNSRecord answer : getDns().getLocalHost().answers(DNSRecordClass.CLASS_ANY, true, getTTL())) {
            out = addAnswer(out, null, answer);
        }
        return out;
    }

    /**
     * Per-item form: adds the service's records for the local host, one at a time through addAnswer.
     */
    @Override
    public DNSOutgoing buildOutgoingForInfo(ServiceInfoImpl info, DNSOutgoing out) throws IOException {
        for (DNSRecord answer : info.answers(DNSRecordClass.CLASS_ANY, true, getTTL(), getDns().getLocalHost())) {
            out = addAnswer(out, null, answer);
        }
        return out;
    }

    @Override
    public DNSOutgoing createOugoing() {
        return new DNSOutgoing(33792);
    }

    @Override
    public void recoverTask(Throwable e1) {
        // On error, the engine's recover() is called instead of rethrowing.
        getDns().recover();
    }

    @Override
    public String toString() {
        return getName() + " state: " + state;
    }

    @Override
    public boolean checkRunCondition() {
        return true;
    }

    @Override
    public String getTaskDescription() {
        return "canceling";
    }
}
