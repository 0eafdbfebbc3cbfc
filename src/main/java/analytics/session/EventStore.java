/*
 * All three methods hold the instance lock, so loads, stores and restores never interleave.
 */
package analytics.session;

import com.event.sdk.model.AppEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of events waiting to be sent: events merged when an activity stops and batches whose
 * upload failed. loadEvents hands the stored events over and empties the store.
 */
public class EventStore {
    public static final EventStore instance = new EventStore();

    public static EventStore getInstance() {
        return instance;
    }

    public List<AppEvent> stored = new ArrayList<>();

    public synchronized List<AppEvent> loadEvents() {
        // Swaps in a fresh list instead of copying, so the caller owns the returned one.
        List<AppEvent> events = stored;
        stored = new ArrayList<>();
        return events;
    }

    public synchronized void storeEvents(List<AppEvent> events) {
        // Replaces the stored list with a copy of events and drops anything stored before;
        // restoreEvents appends instead.
        stored = new ArrayList<>(events);
    }

    public synchronized void restoreEvents(List<AppEvent> events) {
        stored.addAll(events);
    }
}
