/*
 * Adds only constructors; it sits between RemoteCallException and tg.g_2, so catching it also
 * catches g_2 and its subclasses.
 */
package rpc;

/**
 * Thrift's exception (libthrift TException) under the name the registry's services throw.
 */
public class ProcessException extends remote.RemoteCallException {
    public ProcessException(String message) {
        super(message);
    }

    public ProcessException(String message, Throwable cause) {
        super(message, cause);
    }
}
