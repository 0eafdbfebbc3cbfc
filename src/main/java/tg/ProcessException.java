package tg;

import org.apache.thrift.TException;

/**
 * Thrift's exception (libthrift TException) under its readable name.
 */
public class ProcessException extends TException {
    public ProcessException(String message) {
        super(message);
    }

    public ProcessException(String message, Throwable cause) {
        super(message, cause);
    }
}
