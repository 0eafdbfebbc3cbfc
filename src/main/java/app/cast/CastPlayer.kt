/*
 * Drives casting of a local playlist to a connected device. play() takes the item at the current
 * index, serves it from MediaServer at this device's IP address, and asks the device's MediaPlayer
 * capability to show an image or play media. It then starts a one-second poller. The poller and
 * the callbacks write position, duration and the current item into LiveData fields for observers
 * to read. PlayStateCallback calls play() again after an item finishes. device must be set for any
 * request to reach a device, and once stopped is set, the automatic advance no longer happens.
 */
package app.cast

import androidx.lifecycle.MutableLiveData
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import model.ListItem
import com.blankj.utilcode.util.NetworkUtils
import prefs.PreferenceDelegate
import java.util.Timer

object CastPlayer {
    var device: ConnectableDevice? = null
    private var mediaPlayer: MediaPlayer? = null
    private var mediaControl: MediaControl? = null
    private var volumeControl: VolumeControl? = null
    private var positionTimer: Timer? = null
    var stopped = false
    var playlist: MutableList<ListItem> = mutableListOf()
    val itemInfoData by lazy { MutableLiveData<ListItem>() }
    val durationData by lazy { MutableLiveData<Long>() }
    val positionData by lazy { MutableLiveData<Long>() }
    val playIndexData by lazy { MutableLiveData(0) }

    init {
        NetworkUtils.getIPAddress(true)
    }

    private var currentVolume by PreferenceDelegate("volume", 0.1f)

    val positionListener by lazy { PositionCallback() }

    var lastPlayState: MediaControl.PlayStateStatus? = MediaControl.PlayStateStatus.Finished

    private val playStateListener by lazy { PlayStateCallback() }

    val durationListener by lazy { DurationCallback() }

    private val launchListener by lazy { LaunchCallback() }

    /**
     * Reads the capability from the current device again on every call, so a newly assigned device
     * is used; it returns null while device is null.
     */
    fun fetchMediaControl(): MediaControl? {
        mediaControl = device?.getCapability(MediaControl::class.java)
        return mediaControl
    }

    fun getVolume() = currentVolume

    fun setVolume(volume: Float) {
        currentVolume = volume
    }

    /**
     * Moves the item to the front. Every entry with the same path is removed first, so each path
     * appears once, and the play index resets to 0 to point at the new item.
     */
    fun addToPlaylist(item: ListItem) {
        playIndexData.value = 0
        val iterator = playlist.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().path == item.path) {
                iterator.remove()
            }
        }
        playlist.add(0, item)
        renumberPlaylist(false)
    }

    /**
     * Sets each item's index to its list position. With updateUI, the play index follows the item
     * whose old index matched it. For example, items indexed 0,1,2 with play index 2: after the
     * first item is removed, the item indexed 2 sits at position 1, so the play index becomes 1.
     */
    fun renumberPlaylist(updateUI: Boolean = true) {
        val playIndex = playIndexData.value
        playlist.onEachIndexed { index, listItem ->
            if (listItem.index == playIndex && updateUI) {
                playIndexData.value = index
            }

            listItem.index = index
        }
    }

    fun play() {
        fetchMediaControl()?.subscribePlayState(playStateListener)

        // An out-of-range index wraps back to the first item. This happens, for example, when the
        // index has been advanced past the end after the last item finished.
        if (playIndexData.value!! < playlist.size && playIndexData.value!! >= 0) {
            // launch at current playIndex
        } else {
            playIndexData.value = 0
        }

        // TODO: DRY
        if (playlist.isNotEmpty()) {
            val item = playlist[playIndexData.value!!]
            itemInfoData.value = item

            val deviceUrl = "http://" + NetworkUtils.getIPAddress(true) + ":" + MediaServer.PORT
            val url = "$deviceUrl${item.path}"
            MediaServer.start()

            val mediaInfo =
                MediaInfo.Builder(url, item.mimeType).build()

            if (item.mimeType == "image/png") {
                mediaPlayer = device?.getCapability(MediaPlayer::class.java)
                mediaPlayer?.displayImage(mediaInfo, launchListener)
            } else {
                mediaPlayer = device?.getCapability(MediaPlayer::class.java)
                mediaPlayer?.playMedia(mediaInfo, true, launchListener)
            }

            // Replaces any running poller so that only the timer from the latest play() keeps
            // polling.
            positionTimer?.cancel()
            positionTimer = null
            positionTimer = Timer()
            positionTimer?.schedule(PlaybackPoller(), 0, 1000L)
        }
    }

    fun stop() {
        stopped = true
        fetchMediaControl()?.stop(null)
        positionTimer?.cancel()
    }
}
