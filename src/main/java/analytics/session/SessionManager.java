/*
 * Singleton state shared by the lifecycle callbacks and the session tasks. It holds the count of
 * active activities, a single-thread scheduler for session work, the current session and screen,
 * and the pending session-end future guarded by lock.
 */
package analytics.session;

import com.event.sdk.model.ScreenInfo;
import com.event.sdk.model.SessionInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionManager
{
	public static volatile SessionManager instance;

	public AtomicBoolean started = new AtomicBoolean(false);

	public static SessionManager getInstance()
	{
		if (instance == null)
		{
			synchronized (SessionManager.class)
			{
				if (instance == null)
				{
					instance = new SessionManager();
				}
			}
		}

		return instance;
	}

	/**
	 * Incremented on resume and decremented on pause, clamped at zero; a value of zero or below
	 * means no activity is active.
	 */
	public AtomicInteger activityCount = new AtomicInteger(0);

	public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Future of the scheduled SessionFlushTask, or null; it is read and written under lock.
	 */
	public volatile ScheduledFuture pendingClear = null;
	public Object lock = new Object();

	public volatile SessionInfo session = null;
	public volatile ScreenInfo screen = null;

	public final void cancelPending()
	{
		synchronized (lock)
		{
			if (pendingClear != null)
			{
				// cancel(false) does not interrupt a flush that is already running. It only stops
				// one that has not started.
				pendingClear.cancel(false);
				pendingClear = null;
			}
		}
	}

}
