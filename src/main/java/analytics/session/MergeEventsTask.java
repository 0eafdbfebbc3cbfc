package analytics.session;

import com.event.sdk.model.AppEventCollection;

import java.util.List;

public final class MergeEventsTask implements Runnable
{
    public final EventCollector collector;

    @Override
    public final void run()
    {
        // Move the collected events into the persistent store.
        EventCollector collector = this.collector;

        EventStore eventStore = EventStore.getInstance();
        AppEventCollection eventCollection = collector.events;
        // Load, append and store happen under one lock on the store. Other code locking the
        // store cannot interleave between reading and writing the stored list.
        synchronized (eventStore) {
            List cachedEvents = eventStore.loadEvents();
            cachedEvents.addAll(eventCollection.getEvents());
            eventStore.storeEvents(cachedEvents);
        }

        // A fresh collection replaces the merged one so those events are not merged or sent a
        // second time.
        collector.events = new AppEventCollection();
    }

    public MergeEventsTask(EventCollector collector)
    {
        super();
        this.collector = collector;
    }
}
