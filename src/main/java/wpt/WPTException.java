/*
 * Passes type and message to TransportException's two-argument constructor, so no cause can be
 * attached.
 */
package wpt;

/**
 * A transport failure reported by the device-registry's own transport layer.
 */
public class WPTException extends transport.TransportException {
    public WPTException(int type, String message) {
        super(type, message);
    }
}
