/*
 * Extends g_2 with an error type code fixed at construction; both constructors set it, with or
 * without a cause.
 */
package transport;

/**
 * Thrift's transport exception (libthrift TTransportException); type is its error type
 * (1: not open, 1006 for the WPT layer's "gone" error).
 */
public class TransportException extends tg.g_2 {
    public final int type;

    public TransportException(int type, String message) {
        super(message);
        this.type = type;
    }

    public TransportException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }
}
