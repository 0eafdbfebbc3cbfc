// Stand-in for the device-registry library's found-device verifier (checks over the network that
// newly found devices answer). Here it only records the devices it is given.
package verifier;

import app.device.service.Device;
import java.util.ArrayList;
import java.util.List;

public class DeviceFoundVerifier {
    public static long joinTimeout = 1000;
    public static long shutdownTimeout = 1000;

    public Thread dispatcherThread;
    public final TaskExecutor executor = new TaskExecutor();
    public final List<String> verified = new ArrayList<String>();

    public synchronized void verify(Device device) {
        verified.add(device.uuid);
    }
}
