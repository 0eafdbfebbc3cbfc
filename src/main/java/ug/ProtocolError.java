package ug;

/**
 * Thrift's protocol exception (libthrift TProtocolException) under its readable name.
 */
public class ProtocolError extends tg.g_2 {
    public ProtocolError(String message, Throwable cause) {
        super(message, cause);
    }
}
