/*
 * Adds nothing to c_2 but a name; type and message go straight to it.
 */
package tg;

/**
 * The application exception, as the processors write it.
 */
public class ApplicationError extends c_2 {
    public ApplicationError(int type, String message) {
        super(type, message);
    }
}
