/*
 * Adds only constructors to rpc.ProcessException, so a catch of g_2 also catches c_2,
 * ApplicationError, TransportException and ProtocolError, which extend it.
 */
package tg;

/**
 * Thrift's exception, as the generated clients and structs throw it. The exception types form one line of subclasses
 * (ProcessException, RemoteCallException, rpc.ProcessException, g_2), so that every catch and throws
 * clause that uses one of them fits the others.
 */
public class g_2 extends rpc.ProcessException {
    public g_2(String message) {
        super(message);
    }

    public g_2(String message, Throwable cause) {
        super(message, cause);
    }
}
