/*
 * Links the Android activity lifecycle to session tracking. Resume raises
 * SessionManager.activityCount and cancels any pending session end. Pause lowers the count without
 * going below zero, cancels the pending end and queues a ScreenViewTask. That task logs a screen
 * view and, if no activity is active, schedules the session's end. Create queues a load of the
 * stored session, and stop moves buffered events into the persistent store. Work is handed to the
 * manager's or the collector's executor rather than done on the calling thread.
 */
package analytics.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.ActionRunnable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks
{

    /**
     * The manager argument is not kept; each callback looks up the singleton.
     */
    public LifecycleCallbacks(SessionManager sessionManager) {
        super();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedBundle)
    {
        SessionManager sessionManager = SessionManager.getInstance();
        Runnable sessionLoad = new SessionLoadTask(sessionManager);
        // SessionLoadTask loads from storage only when no session is held yet.
        sessionManager.executor.execute(sessionLoad);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity)
    {
        // Do nothing.
        SessionManager.getInstance();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        SessionManager sessionManager = SessionManager.getInstance();
        // Clamped at zero. For example, a pause seen at count 0 gives -1, which is reset to 0, so
        // the next resume brings the count to 1.
        if(sessionManager.activityCount.decrementAndGet()<0){
            sessionManager.activityCount.set(0);
        }

        // Any earlier pending end is cancelled here, because the ScreenViewTask queued below
        // schedules a fresh one if the count is still zero when it runs.
        sessionManager.cancelPending();

        // Taken now rather than inside the task, so the session's last event time is the moment of
        // the pause, not the moment the executor reaches the task.
        long timestamp = System.currentTimeMillis();
        ScreenViewTask paused = new ScreenViewTask(sessionManager,timestamp);
        sessionManager.executor.execute(paused);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity)
    {
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.activityCount.incrementAndGet();
        sessionManager.cancelPending();

        int mode = 1;
        ActionRunnable resumed = new ActionRunnable(sessionManager,activity,mode);
        sessionManager.executor.execute(resumed);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState)
    {
        // Do nothing.
        SessionManager.getInstance();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity)
    {
        // Do nothing.
        SessionManager.getInstance();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity)
    {
        SessionManager.getInstance();
        EventCollector collector = EventCollector.getInstance();
        MergeEventsTask merge = new MergeEventsTask(collector);
        // Runs on the collector's executor, so the merge comes after any AddEventTask already
        // queued there.
        collector.executor.execute(merge);
    }
}
