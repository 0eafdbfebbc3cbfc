// Stand-in for an R8-made helper of the offer SDK (not part of ExifInterface): the null check of an
// enum passed as its unboxed int, where 0 stands for null.
package androidx.exifinterface.media;

public final class a_2 {
    public static void a(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: method " + name);
        }
    }
}
