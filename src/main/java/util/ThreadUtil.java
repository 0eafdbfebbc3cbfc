package util;

/**
 * The background-work helpers under another name.
 */
public class ThreadUtil extends ThreadUtils {
}
