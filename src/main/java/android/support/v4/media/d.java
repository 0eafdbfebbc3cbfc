package android.support.v4.media;

/**
 * R8's outlined end of a string builder: appends two parts and returns the string.
 */
public final class d {
    private d() {
    }

    public static String a(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
