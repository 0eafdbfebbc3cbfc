// Stand-in for the com.event.sdk analytics SDK's batch of events (getEvents is the live list).
package com.event.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class AppEventCollection {
    private final List<AppEvent> events = new ArrayList<>();

    public synchronized void addEvent(AppEvent event) {
        events.add(event);
    }

    public synchronized void addEvent(List<AppEvent> list) {
        events.addAll(list);
    }

    public synchronized int getEventCount() {
        return events.size();
    }

    public synchronized List<AppEvent> getEvents() {
        return events;
    }
}
