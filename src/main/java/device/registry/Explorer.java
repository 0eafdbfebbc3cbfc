/*
 * Adds an id and a device-clearing step to what Discoverable requires.
 */
package device.registry;

/**
 * An explorer the discovery manager drives: finds devices on its channel (its name); its id is
 * its label.
 */
public interface Explorer extends Discoverable {
    String getId();

    void clearDevices();
}
