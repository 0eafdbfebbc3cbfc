// Stands in for ConnectSDK's com.connectsdk.service.capability.MediaControl (not served here): controlling what a TV plays.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    String Position = "MediaControl.Position";
    String Duration = "MediaControl.Duration";
    String Seek = "MediaControl.Seek";
    String PlayState = "MediaControl.PlayState";

    enum PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getPosition(PositionListener listener);

    void getDuration(DurationListener listener);

    /**
     * Returns nothing here; ConnectSDK's returns a subscription the caller can later unsubscribe.
     */
    void subscribePlayState(PlayStateListener listener);

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }

    interface PositionListener extends ResponseListener<Long> {
    }

    interface DurationListener extends ResponseListener<Long> {
    }
}
