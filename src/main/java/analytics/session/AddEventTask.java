/*
 * Adds one event to the shared EventCollector and then decides whether that buffer must be flushed
 * now. When EventCollector.addEvent queues it, it runs on the collector's single-thread executor,
 * so its reads and writes of the buffer, session id and timer field happen one at a time. It
 * flushes when the buffer passes 100 events or the current session has changed. Otherwise it
 * starts a 15-second timer if none is pending.
 */
package analytics.session;

import com.event.sdk.model.AppEvent;
import com.event.sdk.model.enums.FlushReason;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class AddEventTask implements Runnable
{
    /**
     * Shared collector whose buffer, session id and flushTask this task reads and updates.
     */
    public final EventCollector collector;
    public final AppEvent event;

    @Override
    public final void run()
    {
        // Add event to collector
        EventCollector collector = this.collector;
        AppEvent event = this.event;
        collector.events.addEvent(event);

        // Associate session id
        if (collector.sessionId == null && SessionManager.getInstance().session != null) {
            // The id is filled only while still null, from whatever session exists now; with no
            // session it stays null and the change check below is skipped.
            collector.sessionId = SessionManager.getInstance().session.getSessionId();
        }

        int count = collector.events.getEventCount();
        // Check flush due to threshold
        if (count > 100) {
            // Strictly greater than 100: the 101st buffered event triggers the flush, and 100 do
            // not.
            collector.flush(FlushReason.EVENT_THRESHOLD);
        } else {
            // Check flush due to session change
            UUID sessionId = collector.sessionId;
            // A change counts only when both ids are known and differ. The id is updated before
            // flushing, so the next event does not flush again for the same change.
            if (sessionId != null && SessionManager.getInstance().session != null && !sessionId.equals(SessionManager.getInstance().session.getSessionId())) {
                collector.sessionId = SessionManager.getInstance().session.getSessionId();
                collector.flush(FlushReason.SESSION_CHANGE);
            } else if (collector.flushTask == null) {  // Schedule a flush after the maximum wait time
                DelayedTask task = new  DelayedTask(collector,0);
                // At most one timer is pending, because it is created only while flushTask is
                // null; DelayedTask sets the field back to null when it fires.
                collector.flushTask = collector.executor.schedule(task, 15L, TimeUnit.SECONDS);
            }
        }
    }

    public AddEventTask(EventCollector collector, AppEvent appEvent)
    {
        super();
        this.collector = collector;
        event = appEvent;
    }
}
