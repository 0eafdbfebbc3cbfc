/*
 * Subclasses must supply the processor, description and handler. The callback list defaults to
 * empty and the three lifecycle hooks do nothing by default, so a subclass overrides only the ones
 * it needs.
 */
package core;

import app.device.service.ServiceInfo;

/**
 * A service the device registry hosts: its processor, its description, the object that handles
 * its calls and the callback types it sends; start and stop bracket its life.
 */
public abstract class BaseService {
    public abstract rpc.RequestProcessor getProcessor();

    public abstract ServiceInfo getDescription();

    public abstract Object getHandler();

    public Class<?>[] getSupportedCallbacks() {
        return new Class<?>[0];
    }

    public void initialize() {
    }

    public void start() {
    }

    public void stop() {
    }
}
