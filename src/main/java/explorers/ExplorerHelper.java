/*
 * A static helper that shuts an explorer down in two steps: its search is switched off with no
 * filter, then it is marked inactive.
 */
package explorers;

import app.device.service.DeviceManager;
import device.registry.Discoverable;
import device.registry.ExplorerContext;

/**
 * Explorer steps shared by explorers.
 */
public class ExplorerHelper {
    /** Stops an explorer: its search ends and it is no longer discoverable. */
    public static void stopExplorer(Discoverable explorer, ExplorerContext context, DeviceManager deviceManager) {
        explorer.onSearchChanged(null, false);
        explorer.setActive(false);
    }
}
