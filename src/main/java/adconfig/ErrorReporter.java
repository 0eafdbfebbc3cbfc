/*
 * A static slot for one error listener; volatile makes a newly set listener visible to every
 * thread that reports.
 */
package adconfig;

/**
 * Where the ad SDK reports errors it caught; nobody listens unless a listener is set.
 */
public class ErrorReporter {
    public static volatile Listener listener;

    public interface Listener {
        void onError(Exception e);
    }
}
