package app.draratix.coroutines;

/**
 * The static fields stay null until they are assigned.
 */
public final class ServiceHolder {
    public static ViewDependencies viewDependencies;
    public static ViewComponents viewComponents;
    public static i8.q0_2 services;

    // Remainder that is never negative for a positive divisor
    public static final int floorMod(int dividend, int divisor) {
        // Example: floorMod(-7, 3) gives -1 + 3 = 2. A zero divisor throws ArithmeticException.
        int ret = dividend % divisor;
        if (!(ret < 0)) {
            return ret;
        } else {
            return ret + divisor;
        }
    }
}
