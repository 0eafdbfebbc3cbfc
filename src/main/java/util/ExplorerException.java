/*
 * A checked exception that holds only a message, with no constructor that takes a cause.
 */
package util;

/**
 * An explorer could not be attached or run.
 */
public class ExplorerException extends Exception {
    public ExplorerException(String message) {
        super(message);
    }
}
