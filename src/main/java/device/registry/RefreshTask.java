/*
 * Runnable that asks the registrar to announce its discovery records, passing the refresh flag
 * fixed at construction.
 */
package device.registry;

public class RefreshTask implements Runnable
{
    public final RegistrarService registrar;
    public final boolean refresh;
    
    public RefreshTask(final RegistrarService dispatcher, final boolean refresh) {
        this.registrar = dispatcher;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        this.registrar.announceDiscoveryRecords(this.refresh);
    }
}
