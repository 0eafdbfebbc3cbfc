/*
 * Lifecycle contract for a discovery component: it is attached to an explorer context, a device
 * manager and a discovery listener, then started, stopped, restarted, reset or closed, and it
 * reacts to network events and to search being switched on or off for a listener.
 */
package device.registry;

import app.device.service.DeviceManager;
import util.ExplorerException;
import util.NetworkEvent;

public interface Discoverable
{
    String getName();
    
    String getLabel();

    void setActive(final boolean active);

    void start();

    /**
     * The flag lets the caller tell a plain stop from one that also closes; implementations may
     * ignore it.
     */
    void stop(final boolean close);

    void reset();

    void close();

    void onSearchChanged(final DiscoveryListener listener, final boolean enabled);
    
    void restart();
    
    void initialize();
    
    void attach(final ExplorerContext context, final DeviceManager deviceManager, final DiscoveryListener listener) throws ExplorerException;
    
    void handleEvent(final NetworkEvent event);
}
