package android.support.v4.media;

/**
 * Outlined string-building helper: appends two texts to a builder and returns its string.
 */
public final class d {
    public static String a(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
