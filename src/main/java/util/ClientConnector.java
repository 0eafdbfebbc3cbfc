/*
 * Builds one client for a device callback on first use and caches it in public fields. connect
 * looks up the channel factory for the callback's device and commChannelId. It then opens a
 * transport for the callback service's id with the given timeout, opens its inner Thrift transport
 * if needed, and hands a binary protocol wrapped in MessageProtocol to factory.a. close releases
 * the inner transport and clears both fields, so the next connect builds everything again.
 */
package util;

import app.device.service.DeviceCallback;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TTransportException;
import platform.PlatformManager;
import remote.RemoteCallException;
import rpc.ServiceClientFactory;
import transport.ChannelFactory;
import transport.TransportException;
import ug.MessageProtocol;

/**
 * Connects to a callback service: opens a transport to it on the callback's channel and makes a
 * client on it. The client is kept and handed out again until close.
 */
public class ClientConnector<N, T> {
    /** Work to run on a connected callback client. */
    public interface Handler<N> {
        void invoke(N client) throws RemoteCallException;

        void onError(int resultCode) throws RemoteCallException;
    }

    /** Work on a callback client that reports whether it succeeded. */
    public interface ResultHandler<N> extends device.registry.DiscoveryCallbackHandler {
    }

    public final DeviceCallback callback;
    public final ServiceClientFactory<?> factory;
    public wg.e_2 transport;
    public N client;

    public ClientConnector(DeviceCallback callback, ServiceClientFactory<?> factory) {
        this.callback = callback;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public N connect(int timeoutMillis) throws RemoteCallException {
        // A cached client is returned as is, and timeoutMillis then plays no part.
        if (client != null) {
            return client;
        }
        ChannelFactory channel = PlatformManager.getInstance().getChannelFactory(callback.device, callback.commChannelId);
        if (channel == null) {
            throw new TransportException(1, "No channel " + callback.commChannelId + " to callback "
                    + DeviceUtil.callbackToString(callback));
        }
        transport = channel.openTransport(callback.callbackService.serviceId, timeoutMillis);
        if (transport == null) {
            throw new TransportException(1, "Callback unreachable: " + DeviceUtil.callbackToString(callback));
        }
        try {
            // The transport may come back already open, so open is called only when it is not.
            if (!transport.transport.isOpen()) {
                transport.transport.open();
            }
        } catch (TTransportException e) {
            // The field is cleared so that close skips it and a retry starts over; the Thrift
            // error is rethrown as a TransportException with the same type and message.
            transport = null;
            throw new TransportException(e.getType(), e.getMessage(), e);
        }
        client = (N) factory.a(new MessageProtocol(new TBinaryProtocol(transport.transport)));
        return client;
    }

    public void close() {
        if (transport != null) {
            transport.transport.close();
        }
        // Both fields are reset even when no transport was held.
        transport = null;
        client = null;
    }
}
