/*
 * i_2.call raises this for libthrift's TProtocolException, keeping the original as cause.
 */
package ug;

/**
 * Thrift's protocol exception (libthrift TProtocolException).
 */
public class ProtocolError extends tg.g_2 {
    public ProtocolError(String message, Throwable cause) {
        super(message, cause);
    }
}
