/*
 * Schedules the repeating jmDNS state tasks on a java.util.Timer. A subclass must set state before
 * start; start takes the delay and period from it, and getTaskState hands that same field to the
 * DNSStateTask base, so a later change of state is seen by later runs but not by the period
 * already scheduled.
 */
package oe;

import java.util.Timer;

import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.constants.DNSConstants;
import javax.jmdns.impl.constants.DNSState;
import javax.jmdns.impl.tasks.state.DNSStateTask;

/**
 * Base of the probe, announce, renew and cancel tasks. Each run builds one message for the engine and the services
 * in the task's state, sends it, advances their states and then calls advanceTask().
 */
public abstract class StateTask extends DNSStateTask {
    /** The state this task serves. */
    public DNSState state;

    public StateTask(JmDNSImpl dns, int ttl) {
        super(dns, ttl);
    }

    /**
     * Probes go PROBE_WAIT_INTERVAL apart, announcements and goodbyes ANNOUNCE_WAIT_INTERVAL, renewals
     * ANNOUNCED_RENEWAL_TTL_INTERVAL; each task first runs one period after its start, goodbyes at once.
     */
    @Override
    public void start(Timer timer) {
        long period = state.isProbing() ? DNSConstants.PROBE_WAIT_INTERVAL
                : state.isAnnounced() ? DNSConstants.ANNOUNCED_RENEWAL_TTL_INTERVAL : DNSConstants.ANNOUNCE_WAIT_INTERVAL;
        // Timer.schedule throws IllegalStateException if this task was scheduled or cancelled
        // before, so each instance starts only once.
        timer.schedule(this, state.isCanceling() ? 0 : period, period);
    }

    @Override
    protected DNSState getTaskState() {
        return state;
    }
}
