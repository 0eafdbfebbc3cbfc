package android.support.v4.media;

/**
 * R8's outlined start of a string builder.
 */
public final class e_2 {
    private e_2() {
    }

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
