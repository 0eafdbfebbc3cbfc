/*
 * upload returns nothing; success or failure reaches the caller only through the listener given
 * with that batch.
 */
package analytics.session;

import com.event.sdk.model.AppEvent;

import java.util.List;

import upload.UploadListener;

/**
 * Sends one batch of events and reports the outcome to the listener.
 */
public interface Uploader {
    void upload(List<AppEvent> events, UploadListener listener);
}
