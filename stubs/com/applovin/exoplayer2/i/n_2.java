// Stand-in for the com.event.sdk analytics SDK's default uploader (R8 put it under this name): with no
// server here it keeps every batch it is given and answers "sent".
package com.applovin.exoplayer2.i;

import analytics.session.Uploader;
import com.event.sdk.model.AppEvent;

import java.util.ArrayList;
import java.util.List;

import upload.UploadListener;

public class n_2 implements Uploader {
    public static final n_2 c = new n_2();

    public final List<List<AppEvent>> batches = new ArrayList<>();

    @Override
    public void upload(List<AppEvent> events, UploadListener listener) {
        synchronized (batches) {
            batches.add(new ArrayList<>(events));
        }
        listener.onResult(Boolean.TRUE);
    }
}
