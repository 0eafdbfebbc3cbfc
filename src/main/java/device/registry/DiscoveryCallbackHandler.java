/*
 * Implementations get the client as Object, report success as invoke's return value, and receive a
 * result code through onError.
 */
package device.registry;

import remote.RemoteCallException;

/**
 * Work on a connected callback client that reports whether the call succeeded.
 */
public interface DiscoveryCallbackHandler {
    boolean invoke(Object client) throws RemoteCallException;

    void onError(int resultCode) throws RemoteCallException;
}
