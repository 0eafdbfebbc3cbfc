/*
 * Both methods are static synchronized, so they lock the class and no concurrent add is lost; the
 * total starts at 0.0.
 */
package app.tracking;

/**
 * Running total of ad revenue reported by the ad networks.
 */
public class RevenueTracker {
    private static double total;

    public static synchronized void addRevenue(double revenue) {
        total += revenue;
    }

    public static synchronized double getTotal() {
        return total;
    }
}
