/*
 * Supplies the renewal phase's hooks to StateTask: the host's and each service's records as plain
 * answers under the shared flags. It runs only while the engine is not canceling or canceled. It
 * starts in the announced state and ends itself when a step leaves that state, starting nothing
 * after.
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
 * Renewing task; unlike the announcer it starts in ANNOUNCED.
 */
public class Renewer extends StateTask {
    static {
        // Looks up the class logger without storing it; nothing in this class writes to it.
        Logger.getLogger(Renewer.class.getName());
    }

    public Renewer(JmDNSImpl dns) {
        super(dns, defaultTTL());
        associate(state = DNSState.ANNOUNCED);
    }

    @Override
    public boolean cancel() {
        // Removes the association before the base cancel, whose result is returned.
        removeAssociation();
        return super.cancel();
    }

    @Override
    public String getName() {
        // An empty name is used when no engine is attached.
        return "Renewer(" + (getDns() != null ? getDns().getName() : "") + ")";
    }

    @Override
    public void advanceTask() {
        // Stops once the advanced state is no longer announced; the canceler checks canceling instead.
        if (!(state = state.advance()).isAnnounced()) {
            cancel();
        }
    }

    @Override
    public DNSOutgoing buildOutgoingForDNS(DNSOutgoing out) throws IOException {
        // Same records as the announcer: the local host's records for every class, with the true
        // flag and the task's TTL.
        for (DNSRecord answer : getDns().getLocalHost().answers(DNSRecordClass.CLASS_ANY, true, getTTL())) {
            out = addAnswer(out, null, answer);
        }
        return out;
    }

    @Override
    public DNSOutgoing buildOutgoingForInfo(ServiceInfoImpl info, DNSOutgoing out) throws IOException {
        // Adds the service's records for the local host, one at a time through addAnswer.
        for (DNSRecord answer : info.answers(DNSRecordClass.CLASS_ANY, true, getTTL(), getDns().getLocalHost())) {
            out = addAnswer(out, null, answer);
        }
        return out;
    }

    @Override
    public boolean checkRunCondition() {
        return !getDns().isCanceling() && !getDns().isCanceled();
    }

    @Override
    public DNSOutgoing createOugoing() {
        // Same flags, 33792 (0x8400), as the announcer and canceler.
        return new DNSOutgoing(33792);
    }

    @Override
    public void recoverTask(Throwable e1) {
        // Failures go to the engine's recover instead of propagating.
        getDns().recover();
    }

    @Override
    public String toString() {
        return getName() + " state: " + state;
    }

    @Override
    public String getTaskDescription() {
        return "renewing";
    }
}
