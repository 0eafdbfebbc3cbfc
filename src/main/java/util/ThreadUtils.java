/*
 * Owns two static executors built at class load: a one-thread scheduler and the cached pool that
 * execute feeds. Both make daemon threads through NamedThreadFactory, so neither keeps the JVM
 * alive.
 */
package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work of the device registry: execute runs a named task on a shared pool.
 */
public class ThreadUtils {
    public static final ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(1, new NamedThreadFactory("DeviceRegistry_Scheduler"));
    private static final ExecutorService pool = Executors.newCachedThreadPool(new NamedThreadFactory("DeviceRegistry"));

    public static void execute(final String name, final Runnable task) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // The worker takes the task's name only while the task runs; finally restores the
                // pool name even when the task throws, so a reused thread is not left mislabeled.
                Thread current = Thread.currentThread();
                String old = current.getName();
                current.setName(name);
                try {
                    task.run();
                } finally {
                    current.setName(old);
                }
            }
        });
    }

    public static class NamedThreadFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        public NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Numbering starts at 1 for each factory, giving names such as DeviceRegistry-1 and
            // DeviceRegistry-2.
            Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
