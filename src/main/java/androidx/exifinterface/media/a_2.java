package androidx.exifinterface.media;

/**
 * R8's null check of an unboxed enum: the value 0 stands for null.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(int value, String paramName) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
