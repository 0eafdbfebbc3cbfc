package tg;

/**
 * Thrift's exception under its obfuscated name.
 */
public class g_2 extends ProcessException {
    public g_2(String message) {
        super(message);
    }

    public g_2(String message, Throwable cause) {
        super(message, cause);
    }
}
