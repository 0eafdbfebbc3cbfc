/*
 * Ends the current session after the idle delay. If no activity is active when it runs, it reports
 * the end to SessionEventLogger with the session and screen info, deletes the saved session and
 * drops the in-memory one.
 */
package analytics.session;

import com.event.sdk.model.ScreenInfo;
import com.event.sdk.model.SessionInfo;

public final class SessionFlushTask implements Runnable
{
    public final SessionManager manager;

    @Override
    public final void run()
    {
        SessionManager manager = this.manager;
        // Checked again here, because an activity may have resumed after the task was scheduled.
        if (manager.activityCount.get() <= 0) {
            SessionInfo sessionInfo = manager.session != null ? manager.session : new SessionInfo();
            ScreenInfo screenInfo = manager.screen != null ? manager.screen : new ScreenInfo();
            SessionEventLogger.getInstance().endSession(sessionInfo, screenInfo);
            SessionInfo.clearSavedSessionFromDisk();
            manager.session = null;
        }
        // Cleared in both branches under the lock, so that cancelPending never cancels a task that
        // has already run.
        synchronized (manager.lock) {
            this.manager.pendingClear = null;
        }
    }

    public SessionFlushTask(SessionManager sessionManager)
    {
        super();
        manager = sessionManager;
    }
}
