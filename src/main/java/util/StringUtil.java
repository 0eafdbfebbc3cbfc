/*
 * isEmpty is true for null or zero length; a string of only whitespace counts as non-empty.
 */
package util;

/**
 * String helpers of the device registry.
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
