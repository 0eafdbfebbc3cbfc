/*
 * Upload listener that puts its list of events back into EventStore when the upload returns false
 * or fails, and logs the count on success. The collector argument is not stored.
 */
package analytics.session;

import com.event.sdk.utils.L;

import java.util.List;

import upload.UploadListener;

public class RetryUploadCallback implements UploadListener
{
    public final List events;

    public RetryUploadCallback(EventCollector collector, List events)
    {
        super();
        this.events = events;
    }

    @Override
    public void onResult(Boolean flushed)
    {
        List events = this.events;

        // flushed must be non-null: unboxing a null Boolean throws.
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
