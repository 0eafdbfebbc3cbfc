// Stand-in for the device-registry library's lost-device verifier (checks over the network
// whether devices reported lost are really gone). Here it has nothing to check.
package verifier;

public class DeviceLostVerifier {
    public static long joinTimeout = 1000;
    public static long shutdownTimeout = 1000;

    public Thread dispatcherThread;
    public final TaskExecutor executor = new TaskExecutor();
}
