/*
 * MdnsEngine bound to the loopback address, with send and timer overridden so tests can inspect
 * traffic and task starts. FastTimer divides every delay and period by 100 and logs each schedule.
 * It holds back tasks scheduled while the superclass constructor runs until this constructor calls
 * release, so no task runs, and no send reaches the sent list, before this class's fields exist.
 * open() waits for the three start-up tasks and then wipes what they recorded, so each test sees
 * only its own traffic.
 */
package ke;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSTaskStarter;

/**
 * An engine on the loopback interface whose send only keeps what would go out: nothing reaches a socket. Its tasks
 * run a hundred times sooner and more often than asked, on a timer that notes each one.
 */
public class LoopbackEngine extends MdnsEngine {
    /**
     * This is a concurrent list because timer threads append to it while test threads read and
     * clear it.
     */
    public final List<DNSOutgoing> sent = new CopyOnWriteArrayList<>();
    private FastTimer fast;

    private LoopbackEngine() throws IOException {
        super(InetAddress.getLoopbackAddress(), "tv");
        // Starts the tasks deferred during super(), now that sent has been initialized.
        timer().release();
    }

    /** An engine whose own host is probed, announced and being renewed, with what that sent and started forgotten. */
    public static LoopbackEngine open() throws IOException {
        LoopbackEngine engine = new LoopbackEngine();
        // Waits for all three start-up tasks first, so a schedule that arrives late cannot refill
        // the lists after they are cleared.
        await(() -> engine.timer().started.size() == 3);
        engine.timer().started.clear();
        engine.timer().tasks.clear();
        engine.sent.clear();
        return engine;
    }

    /**
     * Polls once per millisecond for up to 5 seconds, then checks one last time, so a condition
     * met right at the deadline still passes; otherwise it fails with AssertionError.
     */
    public static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            LockSupport.parkNanos(1_000_000);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    @Override
    public FastTimer timer() {
        // Created lazily because the superclass constructor calls timer() before this class's
        // fields are assigned.
        if (fast == null) {
            fast = new FastTimer();
        }
        return fast;
    }

    @Override
    public void send(DNSOutgoing out) {
        sent.add(out);
    }

    /** Holds the tasks started while the engine is being built, until it is built. */
    public static final class FastTimer extends DNSTaskStarter.DNSTaskStarterImpl.StarterTimer {
        /** Each task started, as "class period". */
        public final List<String> started = new CopyOnWriteArrayList<>();
        public final List<TimerTask> tasks = new CopyOnWriteArrayList<>();
        private List<Runnable> held = new ArrayList<>();

        FastTimer() {
            super("LoopbackEngine", true);
        }

        @Override
        public synchronized void schedule(TimerTask task, long delay, long period) {
            // Records the requested period rather than the scaled one, so tests can compare it
            // with the library's constants.
            started.add(task.getClass().getName() + " " + period);
            tasks.add(task);
            // This is integer division, so a delay under 100 ms, such as 50, becomes 0 and the
            // task runs at once.
            Runnable start = () -> super.schedule(task, delay / 100, period / 100);
            // held is non-null only until release runs; schedules made during construction queue
            // up in order, and later ones start immediately.
            if (held != null) {
                held.add(start);
            } else {
                start.run();
            }
        }

        synchronized void release() {
            held.forEach(Runnable::run);
            // Must run only once, because after this call held is null.
            held = null;
        }
    }
}
