/*
 * Carries one flag, connected, fixed when the event is constructed.
 */
package util;

/**
 * A change of network state told to explorers.
 */
public class NetworkEvent {
    public final boolean connected;

    public NetworkEvent(boolean connected) {
        this.connected = connected;
    }
}
