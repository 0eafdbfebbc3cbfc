/*
 * Minimal discoverable that holds a fixed name and label and remembers the context and device
 * manager passed to attach. When a network event reports a disconnection, it stops itself through
 * ExplorerHelper. The discovery listener given to attach is not kept.
 */
package device.registry;

import java.util.HashMap;
import java.util.Map;

import explorers.ExplorerHelper;
import app.device.service.DeviceManager;
import util.ExplorerException;
import util.NetworkEvent;

public class DiscoverableService extends AbstractDiscoverable
{
    /**
     * Static map from a channel name to an alias; the static block fills it with two entries.
     */
    public static final Map<String, String> channelAliases;
    public final String name;
    public final String label;
    public ExplorerContext connection;
    public DeviceManager transport;
    
    public DiscoverableService(final String name, final String label) {
        this.name = name;
        this.label = label;
    }
    
    @Override
    public void handleEvent(final NetworkEvent event) {
        if (!event.connected) {
            this.stop(false);
        }
    }
    
    @Override
    public String getLabel() {
        return this.label;
    }
    
    @Override
    public void attach(final ExplorerContext connection, final DeviceManager transport, final DiscoveryListener discoverer) throws ExplorerException {
        this.connection = connection;
        this.transport = transport;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public void stop(final boolean close) {
        // The close flag is not consulted; before attach runs, both the context and the transport
        // passed here are still null.
        ExplorerHelper.stopExplorer(this, this.connection, this.transport);
    }
    
    static {
        (channelAliases = new HashMap<String, String>()).put("inet", "icinet");
        DiscoverableService.channelAliases.put("cloud", "ictcomm");
    }
}
