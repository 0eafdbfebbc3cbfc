package wg;

/**
 * Thrift's transport exception (libthrift TTransportException) under its obfuscated name.
 */
public class f_2 extends tg.g_2 {
    public f_2(String message, Throwable cause) {
        super(message, cause);
    }
}
