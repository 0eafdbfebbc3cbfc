// Stand-in for the device-registry library's connectivity verifier: hands the devices to check to
// its found-device verifier while running.
package verifier;

import app.device.service.Device;
import java.util.List;

public class ConnectivityVerifier {
    public volatile boolean running = true;
    public final DeviceLostVerifier deviceLostVerifier = new DeviceLostVerifier();
    public final DeviceFoundVerifier deviceFoundVerifier = new DeviceFoundVerifier();

    public void verify(List<Device> devices) {
        if (!running) {
            throw new IllegalStateException("Connectivity verifier is stopped");
        }
        for (Device device : devices) {
            deviceFoundVerifier.verify(device);
        }
    }
}
