/*
 * Caches one entry per service ID for callbacks hosted on the local device. Each entry pairs a
 * client connector with its own single-thread executor, and the callback is also registered with a
 * registrar under an extension class. Callers add an entry with addCallbackConnection;
 * invokeCallback then queues a CallbackConnector on that entry's executor, which connects and runs
 * a handler against the client. DiscoveryCallbackInvoker is a Runnable that connects to an entry
 * and invokes a discovery handler with retries. The map and registrar are guarded by one
 * read-write lock, while each entry's connected flag and connector are read and replaced under the
 * entry's own monitor.
 */
package device.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.device.service.DeviceCallback;
import app.device.service.ServiceUpdateCalls.ServiceUpdateInterface;
import app.device.service.ServiceUpdateCalls.ServicesClient;
import registrar.CallbackRegistrar;
import remote.RemoteCallException;
import rpc.ServiceClient;
import rpc.ServiceClientFactory;
import transport.TransportException;
import util.ClientConnector;
import util.DebugLog;
import util.DeviceUtil;
import util.StringUtils;
import util.ThreadUtils;
import wpt.WPTException;

/**
 * CallbackConnectionCache maintains a cache of callback connections for
 * callbacks that live on the local device, keyed by the callback's service ID.
 */
public class CallbackConnectionCache
{
    /* Synchronization */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /* registered callback connections */
    public final HashMap<String, CallbackEntry> connections = new HashMap<String, CallbackEntry>();

    /* callback registrar */
    public final CallbackRegistrar registrar;

    /**
     * The extension classes are passed straight to the registrar, which getCallbacksOfType later
     * queries while holding the read lock.
     */
    public CallbackConnectionCache(final Class<?>[] extensions)
    {
        this.registrar = new CallbackRegistrar(extensions);
    }

    /**
     * Extract the service id from given callback
     * 
     * @param callback
     *            (could be callback on local or remote device)
     * @return the service id of the callback service
     */
    public static String getServiceId(final DeviceCallback callback)
    {
        // A null callback, a null callbackService or an empty serviceId all raise
        // IllegalArgumentException, so getConnection and invokeCallback throw on such input rather
        // than returning null.
        if (callback == null || callback.callbackService == null
                || StringUtils.isEmpty(callback.callbackService.serviceId))
        {
            throw new IllegalArgumentException("Invalid DeviceCallback -- must contain a callback service with a valid service ID");
        }
        return callback.callbackService.serviceId;
    }

    public <N, T extends ServiceClient> void addCallbackConnection(final DeviceCallback callback,
            final ServiceClientFactory<T> handler, final Class<N> extensionClass)
    {
        // Locality is checked first, so a remote or incomplete callback is rejected with this
        // message before getServiceId could throw its own.
        if (!isValidLocalCallback(callback))
        {
            throw new IllegalArgumentException("Invalid DeviceCallback -- callback must be hosted on local device");
        }
        // check if it's cached or not
        if (getConnection(callback) != null)
        {
            // This read-lock lookup is only a fast path; another thread may insert the same ID
            // before the write lock is taken, which the containsKey recheck below catches.
            return;
        }

        // cache if not
        final DeviceCallback callbackCopy = new DeviceCallback(callback);
        lock.writeLock().lock();
        try
        {
            // Rechecking under the write lock makes check-then-insert atomic: if two threads both
            // passed the read-lock check, only the first inserts and the second logs a warning and
            // returns.
            if (this.connections.containsKey(getServiceId(callbackCopy)))
            {
                DebugLog.warning("CallbackConnectionCache",
                        "Redundant call for addCallbackConnection for callback: "
                                + DeviceUtil.callbackToString(callbackCopy), null);
                return;
            }
            // The entry builds its connector and starts a new single-thread executor in its
            // constructor; the callback stored here and in the registrar is the new DeviceCallback
            // built from the argument, not the caller's object.
            connections.put(getServiceId(callbackCopy), new CallbackEntry<N, T>(callbackCopy,
                    handler));
            // The registrar is updated inside the same write lock as the map, so readers never see
            // one changed without the other.
            registrar.addCallback(extensionClass, callbackCopy);
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }

    /**
     * Removes all cached callback connections
     */
    public void clearAll()
    {
        lock.writeLock().lock();
        try
        {
            // Keys are copied first because removeConnection removes from the map during the loop.
            // The write lock is reentrant, so removeConnection's nested acquire on this thread
            // succeeds, and each connector close and executor shutdown then runs while this outer
            // lock is still held.
            final List<String> ids = new ArrayList<String>(connections.keySet());
            for (final String id : ids)
            {
                removeConnection(id);
            }
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }

    public final CallbackEntry getConnection(final DeviceCallback callback)
    {
        lock.readLock().lock();
        try
        {
            // getServiceId throws IllegalArgumentException for a callback without a valid service
            // ID, and the finally block still releases the read lock.
            return connections.get(getServiceId(callback));
        }
        finally
        {
            lock.readLock().unlock();
        }
    }

    public Set<DeviceCallback> getCallbacksOfType(Class<?> extensionClass)
    {
        lock.readLock().lock();
        try
        {
            // Only the registrar call is guarded; the returned set is passed back as the registrar
            // gives it.
            return registrar.getCallbacks(extensionClass);
        }
        finally
        {
            lock.readLock().unlock();
        }
    }

    /**
     * @param callback
     * @param handler
     * @return 1 if the invocation was scheduled, 2 if the executor rejected
     *         it, 3 if no connection is cached for the callback
     */
    public int invokeCallback(final DeviceCallback callback, final ClientConnector.Handler handler)
    {
        // The read lock is released before the task is submitted, so the entry can be removed in
        // between. Its executor is then shut down, execute throws RejectedExecutionException, and
        // the result is 2 instead of 1.
        final CallbackEntry entry = getConnection(callback);
        try
        {
            if (entry != null)
            {
                // Because each entry's executor has a single thread, invocations for one callback
                // run one at a time in submission order.
                entry.executor.execute(new CallbackConnector(callback, handler, entry));
                return 1;
            }
            else
            {
                DebugLog.info("CallbackConnectionCache",
                        "No callback data found when trying to invoke callback: "
                                + DeviceUtil.callbackToString(callback), null);
                return 3;
            }
        }
        catch (RejectedExecutionException ree)
        {
            DebugLog.info("CallbackConnectionCache",
                    "couldn't invoke callback on executor. reason: " + ree.getMessage(), null);
            return 2;
        }
    }

    /**
     * Helper method that removes callback connection and fully cleans up
     * internal data structures
     * 
     * @param serviceId
     */
    public final void removeConnection(final String serviceId)
    {
        CallbackEntry entry = null;
        lock.writeLock().lock();
        try
        {
            // The registrar is cleared for this ID even when the map held no entry.
            entry = connections.remove(serviceId);
            DebugLog.info("CallbackConnectionCache",
                    (entry == null ? "No callback entry found for: "
                            : "Removing callback connection for: ") + serviceId, null);
            registrar.removeCallbacks(serviceId);
        }
        finally
        {
            lock.writeLock().unlock();
        }
        // Teardown runs after the write lock is released, unless a caller such as clearAll still
        // holds it, so closing the connector does not hold up readers of the map.
        if (entry != null)
        {
            synchronized (entry) {
            // Clearing connected under the entry monitor means a task already inside that monitor
            // finishes its connect attempt first, and any task that enters later sees false and
            // skips connecting.
            entry.connected = false;
            }
            entry.connector.close();
            // shutdown lets queued tasks still run but rejects new ones; a queued
            // CallbackConnector then finds connected false and does nothing.
            entry.executor.shutdown();
        }
    }

    /**
     * Removes callback from cache (including connection for connecting to
     * callback)
     * 
     * @param callback
     *            to remove from cache
     */
    public void removeCallback(final DeviceCallback callback)
    {
        // Invalid or remote callbacks are ignored here, unlike addCallbackConnection, which throws
        // for them.
        if (isValidLocalCallback(callback))
        {
            removeConnection(getServiceId(callback));
        }
    }

    /**
     * Validates if given callback is a valid callback hosted on the local
     * device
     * 
     * @param callback
     * @return true if the given callback is valid and local, false otherwise
     */
    public boolean isValidLocalCallback(final DeviceCallback callback)
    {
        // The local-device test comes last, so it is only reached once every field it needs is
        // non-null.
        return callback != null && callback.device != null && callback.callbackService != null
                && !StringUtils.isEmpty(callback.callbackService.serviceId)
                && DeviceUtil.isLocalDevice(callback.device);
    }

    /**
     * CallbackEntry contains connection and executor data for a particular
     * callback connection
     */
    public class CallbackEntry<N, T extends ServiceClient>
    {
        /* Executor for callback data */
        public final ExecutorService executor;

        /* Connector for callback data and finds */
        public ClientConnector<N, T> connector;

        /* whether callback is connected (invalidate if removed from cache) */
        public boolean connected;

        /**
         * connected starts true and is only cleared by removeConnection; connector is left
         * non-final because DiscoveryCallbackInvoker replaces it.
         */
        public CallbackEntry(final DeviceCallback callback, final ServiceClientFactory<T> handler)
        {
            super();
            this.connector = new ClientConnector<N, T>(callback, handler);
            // loads ThreadUtils and its shared scheduler
            final ScheduledExecutorService scheduler = ThreadUtils.scheduler;
            // Each entry gets its own thread from the named factory, so a slow callback blocks
            // only its own queue.
            this.executor = Executors.newSingleThreadExecutor(
                    new ThreadUtils.NamedThreadFactory("CallbackConnectionCache_Data"));
            this.connected = true;
        }
    }

    /**
     * CallbackConnector connects to a cached callback and invokes the given
     * handler on its client
     */
    public class CallbackConnector<N, T extends ServiceClient> implements Runnable
    {
        public final DeviceCallback callback;

        public final ClientConnector.Handler<N> handler;

        public final CallbackEntry<N, T> entry;

        public CallbackConnector(final DeviceCallback callback, final ClientConnector.Handler<N> handler,
                final CallbackEntry<N, T> entry)
        {
            super();
            this.callback = callback;
            this.handler = handler;
            this.entry = entry;
        }

        /**
         * WPTException is tested before TransportException because it is handled as a
         * TransportException here. The callback is removed from the cache when the type is 1006
         * for a WPTException or 1 for a TransportException, and then onError receives the type.
         * Any other exception does nothing in this method.
         */
        public final void handleConnectFailure(final Exception ex)
        {
            if (ex instanceof WPTException)
            {
                final TransportException we = (WPTException) ex;
                if ( we.type == 1006)
                {
                    removeCallback(callback);
                }
                try
                {
                    handler.onError(we.type);
                }
                catch (RemoteCallException ignore)
                {
                    // An exception thrown by onError is logged and swallowed, so it never escapes
                    // run on the executor thread.
                    DebugLog.error("CallbackConnectionCache", "handler.connectFail() throw exception", ignore);
                }
            }
            else if (ex instanceof TransportException)
            {
                final TransportException te = (TransportException) ex;
                if ( te.type == 1)
                {
                    removeCallback(callback);
                }
                try
                {
                    handler.onError(te.type);
                }
                catch (RemoteCallException ignore)
                {
                    DebugLog.error("CallbackConnectionCache", "handler.connectFail() throw exception", ignore);
                }
            }
        }

        /**
         * Only the log text differs by type: the two transport exceptions log their type and
         * message without a stack trace, and anything else is logged with the exception attached.
         */
        public final void logConnectionFailure(final Exception ex, final DeviceCallback callback)
        {
            if (ex instanceof WPTException)
            {
                final WPTException we = (WPTException) ex;
                DebugLog.error("CallbackConnectionCache",
                        "Exception (WPTException), when attempting to connect to callback:"
                                + DeviceUtil.callbackToString(callback) + ", reason=" + we.type
                                + ", message=" + we.getMessage(), null);
            }
            else if (ex instanceof TransportException)
            {
                final TransportException te = (TransportException) ex;
                DebugLog.error("CallbackConnectionCache",
                        "Exception (TTransportException), when attempting to connect to callback:"
                                + DeviceUtil.callbackToString(callback) + ", reason=" + te.type
                                + ", message=" + te.getMessage(), null);
            }
            else
            {
                DebugLog.error("CallbackConnectionCache",
                        "Failed to connect to callback: " + DeviceUtil.callbackToString(callback), ex);
            }
        }

        @Override
        public void run()
        {
            // Acquire service client & handle exceptions
            N client = null;
            // connected is read under the same entry monitor that removeConnection uses, so an
            // entry marked removed is never connected again by a task queued before the removal.
            synchronized (entry) {
                synchronized (entry) {
                    if (entry.connected)
                    {
                        final ClientConnector<N, T> connector = entry.connector;
                        synchronized (connector) {
                            try
                            {
                                // 2000 is passed as connect's timeout. On RemoteCallException,
                                // client stays null and the invoke step below is skipped.
                                client = connector.connect(2000);
                            }
                            catch (final RemoteCallException ex)
                            {
                                logConnectionFailure(ex, callback);
                                handleConnectFailure(ex);
                                // The connector is closed but stays in the entry, so later tasks
                                // for this callback call connect on the same object.
                                connector.close();
                            }
                        }
                    }
                }
            }

            // Invoke callback method without lock on client connection
            if (client != null)
            {
                try
                {
                    // The handler runs after the entry and connector monitors are released, so
                    // removeConnection can proceed while a call is in flight; the client monitor
                    // only serializes calls on the same client object.
                    synchronized (client) {
                    this.handler.invoke(client);
                    }
                }
                catch (Exception e)
                {
                    // Any exception from invoke, runtime ones included, is logged; only the two
                    // transport types go on to the removal and onError logic.
                    logConnectionFailure(e, callback);
                    handleConnectFailure(e);
                }
            }
        }
    }

    /**
     * DiscoveryCallbackInvoker is an inner class that invokes service
     * discovery callback for a particular extension
     */
    public class DiscoveryCallbackInvoker implements Runnable
    {
        public final DeviceCallback callback;

        public final ClientConnector.ResultHandler<ServiceUpdateInterface> handler;

        /**
         * The entry is typed for the services client, matching the ServicesClient factory used
         * whenever a connector is rebuilt.
         */
        public final CallbackEntry<ServiceUpdateInterface, ServicesClient> entry;

        public DiscoveryCallbackInvoker(
                final DeviceCallback callback,
                final ClientConnector.ResultHandler<ServiceUpdateInterface> handler,
                final CallbackEntry<ServiceUpdateInterface, ServicesClient> entry)
        {
            super();
            this.callback = callback;
            this.handler = handler;
            this.entry = entry;
        }

        /**
         * Helper method that logs error for When connecting to callback fails
         */
        public final void logDiscoveryFailure(final Exception ex, final DeviceCallback callback)
        {
            if (ex instanceof WPTException)
            {
                final WPTException we = (WPTException) ex;
                DebugLog.error("CallbackConnectionCache",
                        "Exception (WPTException), when attempting to connect to callback:"
                                + DeviceUtil.callbackToString(callback) + ", reason=" + we.type
                                + ", message=" + we.getMessage(), null);
            }
            else if (ex instanceof TransportException)
            {
                final TransportException te = (TransportException) ex;
                DebugLog.error("CallbackConnectionCache",
                        "Exception (TTransportException), when attempting to connect to callback:"
                                + DeviceUtil.callbackToString(callback) + ", reason=" + te.type
                                + ", message=" + te.getMessage(), null);
            }
            else
            {
                DebugLog.error("CallbackConnectionCache",
                        "Failed to connect to callback: " + DeviceUtil.callbackToString(callback), ex);
            }
        }

        /**
         * Helper method that handles the error when connecting to callback
         * fails
         */
        public final void handleInvokeFailure(final Exception ex)
        {
            // Applies the same removal rules as handleConnectFailure, but casts the handler to
            // DiscoveryCallbackHandler to call onError. A null ex matches neither branch and does
            // nothing.
            if (ex instanceof WPTException)
            {
                final TransportException we = (WPTException) ex;
                if ( we.type == 1006)
                {
                    removeCallback(callback);
                }
                try
                {
                    ((DiscoveryCallbackHandler) handler).onError(we.type);
                }
                catch (RemoteCallException ignore)
                {
                    DebugLog.error("CallbackConnectionCache", "handler.connectFail() throw exception", ignore);
                }
            }
            else if (ex instanceof TransportException)
            {
                final TransportException te = (TransportException) ex;
                if ( te.type == 1)
                {
                    removeCallback(callback);
                }
                try
                {
                    ((DiscoveryCallbackHandler) handler).onError(te.type);
                }
                catch (RemoteCallException ignore)
                {
                    DebugLog.error("CallbackConnectionCache", "handler.connectFail() throw exception", ignore);
                }
            }
        }

        /**
         * Makes at most 3 connection attempts, each with a 2000 timeout passed to connect. After a
         * failure the connector is closed and a fresh one is built for the next try. The monitor
         * stays on the connector that was passed in. The connector that connects is kept in the
         * entry. If all three fail, the third exception goes to handleInvokeFailure and null is
         * returned.
         */
        public final ServiceUpdateInterface createClient(
                final ClientConnector<ServiceUpdateInterface, ServicesClient> connector)
        {
            ServiceUpdateInterface srvClient = null;
            synchronized (connector) {
                ClientConnector<ServiceUpdateInterface, ServicesClient> iconnector = connector;
                RemoteCallException lastException = null;
                // the retry count only advances when connecting fails
                for (int i = 0; i < 3 && srvClient == null;)
                {
                    try
                    {
                        DebugLog.debug("CallbackConnectionCache",
                                "Create client for service discovery callback: Retry= " + i, null);
                        // i is logged before each attempt; it only advances in the catch block, so
                        // a success ends the loop with i unchanged.
                        srvClient = iconnector.connect(2000);
                    }
                    catch (RemoteCallException connectLater)
                    {
                        lastException = connectLater;
                        logDiscoveryFailure(lastException, callback);
                        i++;
                        // Clean up and reconnect
                        iconnector.close();
                        // The replacement is built with a fresh ServicesClient.ClientFactory, not
                        // the factory the entry was created with. For example, failures at i=0 and
                        // i=1 followed by a success leave the third connector in iconnector, and
                        // that one is stored below.
                        iconnector = new ClientConnector<ServiceUpdateInterface, ServicesClient>(
                                callback, new ServicesClient.ClientFactory());
                    }
                }
                // srvClient is null only after three failures, so lastException is non-null here.
                if (srvClient == null)
                {
                    handleInvokeFailure(lastException);
                }
                else
                {
                    // This write to entry.connector happens while getClient holds the entry
                    // monitor, the same monitor under which other readers fetch the connector.
                    entry.connector = iconnector;
                }
            }
            return srvClient;
        }

        public final ServiceUpdateInterface getClient()
        {
            ServiceUpdateInterface client = null;
            // The entry monitor is held across the whole retry loop in createClient, so
            // removeConnection's flag update can wait for up to three connect attempts.
            synchronized (entry) {
                boolean connectable;
                synchronized (entry) {
                    connectable = entry.connected;
                }
                if (connectable)
                {
                    client = createClient(entry.connector);
                }
            }
            return client;
        }

        @Override
        public void run()
        {
            // getClient may already have made up to three connect attempts; a null result means
            // handleInvokeFailure has already run for the last of them, or that the entry was
            // disconnected.
            ServiceUpdateInterface _client = getClient();
            if (_client != null)
            {
                Exception lastException = null;
                boolean invokeSucceed = false;
                // each invocation, whether it returns false or throws, counts as one try
                for (int i = 0; i < 3 && _client != null && !invokeSucceed; i++)
                {
                    try
                    {
                        synchronized (_client) {
                        // A false return counts as a failed try without rebuilding the client. For
                        // example, a throw on the first try rebuilds the connector, and a true on
                        // the second ends the loop after two tries with no failure report.
                        invokeSucceed = ((DiscoveryCallbackHandler) this.handler).invoke(_client);
                        DebugLog.debug("CallbackConnectionCache",
                                "Service discovery callback invokes successfully",
                                null);
                        }
                    }
                    catch (Exception e)
                    {
                        lastException = e;
                        logDiscoveryFailure(lastException, callback);
                        synchronized (entry) {
                        // Closing and replacing the connector under the entry monitor keeps
                        // getClient, which also holds that monitor, from connecting through a
                        // half-replaced connector.
                        entry.connector.close();
                        // Replaced under the entry monitor, which CallbackConnector and getClient
                        // hold when they read entry.connector.
                        entry.connector = new ClientConnector<ServiceUpdateInterface, ServicesClient>(
                                callback, new ServicesClient.ClientFactory());
                        }
                        // The new client may be null, which ends the loop at once.
                        _client = getClient();
                    }
                }
                // A null _client means getClient already reported its failure.
                if (!invokeSucceed && _client != null)
                {
                    // When all three tries returned false without throwing, lastException is still
                    // null and handleInvokeFailure does nothing.
                    handleInvokeFailure(lastException);
                }
            }
        }
    }
}
