/*
 * Fills SessionManager.session from stored session info only when none is held, so it never
 * replaces a live session. onActivityCreated queues it on the manager's executor.
 */
package analytics.session;

import com.event.sdk.model.SessionInfo;

public final class SessionLoadTask implements Runnable
{
    public final SessionManager manager;

    @Override
    public final void run()
    {
        SessionManager manager = this.manager;
        if (manager.session == null) {
            manager.session = SessionInfo.getStoredSessionInfo();
        }
    }

    public SessionLoadTask(SessionManager sessionManager)
    {
        super();
        manager = sessionManager;
    }
}
