package tg;

/**
 * The application exception under its readable name.
 */
public class ApplicationError extends c_2 {
    public ApplicationError(int type, String message) {
        super(type, message);
    }
}
