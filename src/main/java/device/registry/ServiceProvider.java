/*
 * Supplies the discoverables a component provides, as an array.
 */
package device.registry;

public interface ServiceProvider
{
    Discoverable[] getServices();
}
