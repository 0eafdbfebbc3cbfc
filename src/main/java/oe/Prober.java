/*
 * Supplies the probing phase's hooks to StateTask: questions plus authoritative answers for the
 * host and each service, and a zero-flag message. Its state step starts the engine's announcer
 * once probing ends. It runs only while the engine is neither canceling nor canceled, and errors
 * go to the engine's recover.
 */
package oe;

import java.io.IOException;
import java.util.logging.Logger;

import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSQuestion;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.ServiceInfoImpl;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.constants.DNSRecordType;
import javax.jmdns.impl.constants.DNSState;

/**
 * Probing task for the engine; starts in the first probing state.
 */
public class Prober extends StateTask {
    static {
        // Looks up the class logger without storing it; nothing in this class writes to it.
        Logger.getLogger(Prober.class.getName());
    }

    public Prober(JmDNSImpl dns) {
        // Built with the default TTL, as the announcer and renewer are; the canceler passes 0.
        super(dns, defaultTTL());
        // Set before associate, so the association is made in the first probing state.
        associate(state = DNSState.PROBING_1);
    }

    @Override
    public boolean cancel() {
        // Removes the association first, so a cancel from advanceTask also releases it.
        removeAssociation();
        return super.cancel();
    }

    @Override
    public String getName() {
        // The engine name is empty when no engine is attached.
        return "Prober(" + (getDns() != null ? getDns().getName() : "") + ")";
    }

    @Override
    public void advanceTask() {
        // The test is true when the advanced state is no longer probing; leaving that state cancels
        // this task and starts the engine's announcer.
        if (!(state = state.advance()).isProbing()) {
            // cancel runs before startAnnouncer, so this task's association is gone before the
            // announcer's constructor associates.
            cancel();
            getDns().startAnnouncer();
        }
    }

    @Override
    public DNSOutgoing buildOutgoingForDNS(DNSOutgoing out) throws IOException {
        // A TYPE_ANY, CLASS_IN question for the local host's name goes in first, then each record of
        // the local host is added through addAuthoritativeAnswer with the false flag.
        out.addQuestion(DNSQuestion.newQuestion(getDns().getLocalHost().getName(), DNSRecordType.TYPE_ANY, DNSRecordClass.CLASS_IN, false));
        for (DNSRecord answer : getDns().getLocalHost().answers(DNSRecordClass.CLASS_ANY, false, getTTL())) {
            out = addAuthoritativeAnswer(out, answer);
        }
        return out;
    }

    @Override
    public DNSOutgoing buildOutgoingForInfo(ServiceInfoImpl info, DNSOutgoing out) throws IOException {
        // Per-item form: a question for the service's name, then one SRV record built from the
        // service's priority, weight and port and the local host's name.
        return addAuthoritativeAnswer(addQuestion(out, DNSQuestion.newQuestion(info.getQualifiedName(), DNSRecordType.TYPE_ANY, DNSRecordClass.CLASS_IN, false)),
                new DNSRecord.Service(info.getQualifiedName(), DNSRecordClass.CLASS_IN, false, getTTL(), info.getPriority(), info.getWeight(), info.getPort(), getDns().getLocalHost().getName()));
    }

    @Override
    public boolean checkRunCondition() {
        return !getDns().isCanceling() && !getDns().isCanceled();
    }

    @Override
    public DNSOutgoing createOugoing() {
        // Flags 0 here, against 33792 in the announcer, canceler and renewer.
        return new DNSOutgoing(0);
    }

    @Override
    public void recoverTask(Throwable e1) {
        getDns().recover();
    }

    @Override
    public String toString() {
        // The state shown changes with each advanceTask step.
        return getName() + " state: " + state;
    }

    @Override
    public String getTaskDescription() {
        return "probing";
    }
}
