/*
 * Root of this layer's exception chain: it extends libthrift's TException, so every subclass
 * passes through a throws TException clause.
 */
package tg;

import org.apache.thrift.TException;

/**
 * Thrift's exception (libthrift TException), as the service interfaces declare it.
 */
public class ProcessException extends TException {
    public ProcessException(String message) {
        super(message);
    }

    public ProcessException(String message, Throwable cause) {
        super(message, cause);
    }
}
