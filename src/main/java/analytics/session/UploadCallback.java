package analytics.session;

import com.event.sdk.utils.L;

import java.util.List;

import upload.UploadListener;

/**
 * When an upload is refused or fails, the events go back to the event store so a later flush can send
 * them again.
 */
public class UploadCallback implements UploadListener
{
    public final List events;

    public UploadCallback(EventCollector collector, List events)
    {
        super();
        this.events = events;
    }

    @Override
    public void onResult(Boolean flushed)
    {
        List events = this.events;

        // Unboxing flushed means a null result throws NullPointerException. On true only the count
        // is logged.
        if (!flushed)
        {
            EventStore.getInstance().restoreEvents(events);
        }
        else
        {
            String message = events.size() + " events upload success";
            L.d(message);
        }
    }

    @Override
    public void onFailure()
    {
        List events = this.events;

        EventStore.getInstance().restoreEvents(events);
    }
}
