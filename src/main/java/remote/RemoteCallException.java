/*
 * Adds only constructors, so a catch of this type also catches rpc.ProcessException and everything
 * below it.
 */
package remote;

/**
 * Thrift's exception (libthrift TException) under the name the callback cache catches.
 */
public class RemoteCallException extends tg.ProcessException {
    public RemoteCallException(String message) {
        super(message);
    }

    public RemoteCallException(String message, Throwable cause) {
        super(message, cause);
    }
}
