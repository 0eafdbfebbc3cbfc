// Stand-in for an R8-made helper of the offer SDK (not part of Room): the name of an error-type
// enum passed as its unboxed int. The SDK's names are not known here, so the type is named by its
// number.
package androidx.room;

public final class z_2 {
    public static String a(int errorType) {
        return "ERROR_TYPE_" + errorType;
    }
}
