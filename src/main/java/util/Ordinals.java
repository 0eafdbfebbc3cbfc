/*
 * values(3) returns {1, 2, 3}, values(0) returns an empty array, and a negative count throws
 * NegativeArraySizeException.
 */
package util;

public final class Ordinals {
    /**
     * The codes of an enum of {@code count} entries, numbered from 1: {1, 2, ..., count}.
     */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
