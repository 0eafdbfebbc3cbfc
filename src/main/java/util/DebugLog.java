/*
 * Sends each call to the java.util.logging logger named by its tag: debug at FINE, info at INFO,
 * warning at WARNING and error at SEVERE, with the throwable if one is given.
 */
package util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The device registry's log: each line goes to java.util.logging under its tag.
 */
public class DebugLog {
    public static class Metrics {
        public enum MetricType {
            COUNTER
        }
    }

    public static void debug(String tag, String message, Throwable t) {
        log(Level.FINE, tag, message, t);
    }

    public static void info(String tag, String message, Throwable t) {
        log(Level.INFO, tag, message, t);
    }

    public static void warning(String tag, String message, Throwable t) {
        log(Level.WARNING, tag, message, t);
    }

    public static void error(String tag, String message, Throwable t) {
        log(Level.SEVERE, tag, message, t);
    }

    public static void metric(String tag, String name, Metrics.MetricType type, double value) {
        // Logs at FINE under tag, or under "Metrics" when tag is null; for example, name "retries"
        // with COUNTER and 2.0 gives the message "retries COUNTER 2.0".
        log(Level.FINE, tag == null ? "Metrics" : tag, name + " " + type + " " + value, null);
    }

    private static void log(Level level, String tag, String message, Throwable t) {
        Logger.getLogger(tag).log(level, message, t);
    }
}
