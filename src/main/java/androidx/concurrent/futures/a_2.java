package androidx.concurrent.futures;

/**
 * R8's text of an unboxed enum: the view model receiver as the JavaScript argument, here its number.
 */
public final class a_2 {
    private a_2() {
    }

    public static String a(int value) {
        return String.valueOf(value);
    }
}
