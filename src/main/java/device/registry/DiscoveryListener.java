package device.registry;

/**
 * Who hears of an explorer's search.
 */
public interface DiscoveryListener {
}
