/*
 * A per-thread holder: each thread sees only the transport it set itself, null until then.
 */
package server;

/**
 * The transport of the request the current thread is serving, if any.
 */
public class RequestContext {
    public static final ThreadLocal<wg.e_2> currentTransport = new ThreadLocal<wg.e_2>();
}
