// A plain stand-in TV for ConnectSDK (not served here; no real device is reached). A test or a try hands it to
// DiscoveryManager.addDevice. It records what it is told (the URL and mime type played or displayed, play / pause /
// stop / seek) and answers position, duration and play state from that record, posting every callback on the main
// looper. It never fetches the URL. The length of the medium is set with setMediaDuration, its end with finishMedia.
package com.connectsdk.device;

import android.os.SystemClock;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class StandInTv extends ConnectableDevice implements MediaPlayer, MediaControl, VolumeControl {
    private static final List<String> CAPABILITIES = Arrays.asList(Position, Duration, Seek, PlayState);

    /** Every command told, in order, e.g. "playMedia http://…/a.mp4 video/mp4", "pause", "seek 1000". */
    public final List<String> told = new ArrayList<>();
    private final Set<PlayStateListener> playStateListeners = new LinkedHashSet<>();
    private String url;
    private String mimeType;
    private PlayStateStatus playState = PlayStateStatus.Idle;
    private long mediaDuration;
    private long positionAtMark;
    private long markTime;

    public StandInTv(String friendlyName, DeviceService... services) {
        super(friendlyName, services);
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public PlayStateStatus getPlayState() {
        return playState;
    }

    public void setMediaDuration(long mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    /** The medium plays to its end: the TV reports Finished. */
    public void finishMedia() {
        positionAtMark = mediaDuration;
        setPlayState(PlayStateStatus.Finished);
    }

    @Override
    public <T> T getCapability(Class<T> controllerClass) {
        // Gives the TV itself for any interface it implements and null otherwise, where
        // ConnectSDK's device asks its connected services for the controller.
        return controllerClass.isInstance(this) ? controllerClass.cast(this) : null;
    }

    @Override
    public boolean hasCapability(String capability) {
        // Only these four capabilities are claimed, from a fixed list; ConnectSDK's device gathers
        // them from what its services report.
        return CAPABILITIES.contains(capability);
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        launch("displayImage", mediaInfo, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        launch("playMedia", mediaInfo, listener);
    }

    private void launch(String command, MediaInfo mediaInfo, LaunchListener listener) {
        told.add(command + " " + mediaInfo.getUrl() + " " + mediaInfo.getMimeType());
        url = mediaInfo.getUrl();
        mimeType = mediaInfo.getMimeType();
        positionAtMark = 0;
        setPlayState(PlayStateStatus.Playing);
        // The launch always succeeds here; ConnectSDK calls the listener's onError when the TV
        // refuses it or cannot be reached.
        if (listener != null) mainHandler.post(() -> listener.onSuccess(new MediaLaunchObject(this)));
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        command("play", listener);
        positionAtMark = position();
        setPlayState(PlayStateStatus.Playing);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        command("pause", listener);
        positionAtMark = position();
        setPlayState(PlayStateStatus.Paused);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        command("stop", listener);
        positionAtMark = 0;
        setPlayState(PlayStateStatus.Finished);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        command("seek " + position, listener);
        positionAtMark = position;
        markTime = SystemClock.uptimeMillis();
    }

    @Override
    public void getPosition(PositionListener listener) {
        mainHandler.post(() -> listener.onSuccess(position()));
    }

    @Override
    public void getDuration(DurationListener listener) {
        mainHandler.post(() -> listener.onSuccess(mediaDuration));
    }

    @Override
    public void subscribePlayState(PlayStateListener listener) {
        playStateListeners.add(listener);
    }

    private void command(String command, ResponseListener<Object> listener) {
        told.add(command);
        if (listener != null) mainHandler.post(() -> listener.onSuccess(null));
    }

    /** While playing, the position runs on with the clock from the last mark, up to the medium's length. */
    private long position() {
        if (playState != PlayStateStatus.Playing) return positionAtMark;
        long position = positionAtMark + SystemClock.uptimeMillis() - markTime;
        return mediaDuration > 0 ? Math.min(position, mediaDuration) : position;
    }

    private void setPlayState(PlayStateStatus state) {
        playState = state;
        markTime = SystemClock.uptimeMillis();
        for (PlayStateListener listener : new ArrayList<>(playStateListeners)) {
            mainHandler.post(() -> listener.onSuccess(state));
        }
    }
}
