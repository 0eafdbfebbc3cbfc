package android.support.v4.media;

/**
 * R8's string concatenation of three parts.
 */
public final class g_2 {
    private g_2() {
    }

    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
