package device.registry;

/**
 * What an explorer is attached to.
 */
public interface ExplorerContext {
}
