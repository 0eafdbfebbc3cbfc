/*
 * Runs on SessionManager's executor after an activity pause. It stamps the session with the pause
 * time and saves it to disk. Then it builds a "ScreenView" event (category 1) from the current
 * session and screen info and queues it on EventCollector. If no activity is active when the task
 * runs, it schedules SessionFlushTask 60 seconds later. The future is kept in pendingClear so that
 * a resume can cancel it.
 */
package analytics.session;

import android.os.Bundle;

import com.event.sdk.model.AppEvent;
import com.event.sdk.model.ScreenInfo;
import com.event.sdk.model.SessionInfo;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class ScreenViewTask implements Runnable
{
    public final SessionManager manager;

    public final long timestamp;

    @Override
    public final void run()
    {
        SessionManager manager = this.manager;

        long now = timestamp;
        // Uses the timestamp captured in onActivityPaused, not the time at which this task runs.
        manager.session.setSessionLastEventTime(now);
        manager.session.writeSessionToDisk();

        // Empty SessionInfo and ScreenInfo objects stand in when the manager holds none, so the
        // getters below have something to read.
        SessionInfo sessionInfo = manager.session != null ? manager.session : new SessionInfo();
        ScreenInfo screenInfo = manager.screen != null ? manager.screen : new ScreenInfo();

        // Build and queue the screen view event
        Bundle bundle = new Bundle();
        UUID sessionId = sessionInfo.getSessionId();
        UUID screenId = screenInfo.getId();
        String name = screenInfo.getName();
        String title = screenInfo.getTitle();
        String uri = screenInfo.getUri();
        UUID preId = screenInfo.getPreId();
        String preName = screenInfo.getPreName();
        String preTitle = screenInfo.getPreTitle();
        Long duration = screenInfo.getDuration();
        // The session and screen ids and the duration must be non-null; the first screen has no previous id.
        bundle.putString("session_id", sessionId.toString());
        bundle.putString("screen_id", screenId.toString());
        bundle.putString("screen_name", name);
        bundle.putString("screen_title", title);
        bundle.putString("screen_uri", uri);
        bundle.putString("prev_screen_id", preId != null ? preId.toString() : null);
        bundle.putString("prev_screen_name", preName);
        bundle.putString("prev_screen_title", preTitle);
        bundle.putLong("duration_ms", duration);
        AppEvent event = new AppEvent();
        event.setEvent("ScreenView");
        event.setCat(1);
        event.setData(bundle);
        EventCollector.getInstance().addEvent(event);

        // Read when the task runs, not at the pause. If the next activity's resume has already
        // incremented the count to 1, no session end is scheduled.
        int activity = manager.activityCount.get();
        if (activity <= 0) {
            SessionFlushTask sessionFlushTask = new SessionFlushTask(manager);
            // Assigned under the same lock as cancelPending. If a resume cancels just before this
            // line, the flush is still scheduled, but SessionFlushTask checks the count again and
            // ends nothing while an activity is active.
            synchronized (manager.lock) {
                this.manager.pendingClear = this.manager.executor.schedule(sessionFlushTask, 60L, TimeUnit.SECONDS);
            }
        }
    }

    public ScreenViewTask(SessionManager sessionManager, long nowMs)
    {
        super();
        manager = sessionManager;
        timestamp = nowMs;
    }
}
