/*
 * Process-wide buffer of analytics events. addEvent wraps each event in an AddEventTask and runs
 * it on a single-thread scheduled executor, which also runs the timer and merge tasks in order.
 * flush loads events stored earlier by EventStore, adds them to the buffer and passes the whole
 * list to sendEvents. sendEvents swaps in an empty buffer and uploads the list. Its callback puts
 * the list back into the store if the upload is refused or fails.
 */
package analytics.session;

import com.applovin.exoplayer2.i.n_2;
import com.event.sdk.model.AppEvent;
import com.event.sdk.model.AppEventCollection;
import com.event.sdk.model.enums.FlushReason;
import com.event.sdk.utils.EventHelper;
import com.event.sdk.utils.L;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class EventCollector
{
	public static volatile EventCollector instance;

	public static EventCollector getInstance()
	{
		// Double-checked locking: the volatile field lets later calls skip the lock, and the
		// second check inside the lock stops two threads from each creating an instance.
		if (instance == null)
		{
			synchronized (EventCollector.class)
			{
				if (instance == null)
				{
					instance = new EventCollector();
				}
			}
		}

		return instance;
	}

	/**
	 * Replaced rather than cleared by sendEvents and MergeEventsTask; volatile so that a
	 * replacement made on one thread is seen by others.
	 */
	public volatile AppEventCollection events = new AppEventCollection();

	public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Holds the pending 15-second timer, or null when none is scheduled.
	 */
	public ScheduledFuture flushTask = null;
	public UUID sessionId = null;

	public Uploader uploader = n_2.c;

	public void addEvent(AppEvent appEvent)
	{
		L.d("add appEvent:" + appEvent);
		AddEventTask addTask = new AddEventTask(this, appEvent);
		executor.execute(addTask);
	}

	public final void flush(FlushReason flushReason)
	{
		// Events moved to the store by MergeEventsTask are folded into the buffer here, so one
		// flush sends them with the in-memory ones.
		List cachedEvents = EventStore.getInstance().loadEvents();
		events.addEvent(cachedEvents);

		sendEvents(flushReason, events.getEvents());
	}

	public void sendEvents(FlushReason flushReason, List<AppEvent> eventList)
	{
		String message = String.format(Locale.ENGLISH, "Flushing %d events due to %s.", Integer.valueOf(eventList.size()), flushReason);
		L.d(message);

		// The buffer is swapped before uploading, so events added afterwards go into a fresh
		// collection, apart from the list being sent.
		events = new AppEventCollection();

		// Prefer the uploader set on EventHelper, else use the default one
		Uploader action = EventHelper.action;
		// EventHelper.action wins when set. Both callback types put the list back into EventStore
		// when the upload reports false or fails.
		if (action == null)
		{
			Uploader uploader = this.uploader;
			UploadCallback callback = new UploadCallback(this, eventList);
			uploader.upload(eventList, callback);
		}
		else
		{
			RetryUploadCallback callback = new RetryUploadCallback(this, eventList);
			action.upload(eventList, callback);
		}
	}
}
