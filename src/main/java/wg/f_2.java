/*
 * Passes type, message and cause unchanged to TransportException's three-argument constructor.
 */
package wg;

/**
 * Thrift's transport exception (libthrift TTransportException).
 */
public class f_2 extends transport.TransportException {
    public f_2(int type, String message, Throwable cause) {
        super(type, message, cause);
    }
}
