/*
 * The player screen: start() packs a ListItem under "media_info", and init reads it back for the
 * title and for the path given to the video view. Init wires each button to a listener object that
 * receives this activity, and sometimes the binding. orientationLocked, muted and mediaPlayer are
 * public JVM fields, so those listener classes can read and write them. A speed strip passes the
 * tapped rate to SpeedChangeAction, and DeleteHandler observes the view model's deleteResult. The
 * video's prepare and error events show or hide the player through the playback bar's callback.
 */
package com.lorvovia.smartcast.ui.play

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.ControlActionListener
import app.player.DeleteHandler
import app.player.FinishClickListener
import app.player.InterstitialClickListener
import app.player.OrientationClickListener
import app.player.OrientationLockClickListener
import app.player.PlayPreparedListener
import app.player.PlaybackViewCallback
import app.player.RestartClickListener
import app.player.SpacingDecoration
import app.player.SpeedAdapter
import app.player.SpeedChangeAction
import app.player.VolumeClickListener
import com.lorvovia.smartcast.common.base.BindingActivity
import com.lorvovia.smartcast.common.widget.MyVideoView
import com.lorvovia.smartcast.common.widget.PlaybackView
import d4.observeLiveData
import databinding.ActivityPlayBinding
import model.ListItem
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Plays a local video or audio file ("media_info") and casts it on request. */
class PlayActivity : BindingActivity<ActivityPlayBinding>() {

    companion object {
        fun start(context: Context, item: ListItem) {
            context.startActivity(Intent(context, PlayActivity::class.java).putExtra("media_info", item))
        }
    }

    /**
     * Lazy, so the extra is read only once the activity has its intent; the !! throws if the
     * activity was started without a media_info extra, which start() always supplies.
     */
    val playItem = lazy { intent.getParcelableExtra<ListItem>("media_info")!! }

    @JvmField
    var orientationLocked = false

    @JvmField
    var muted = false

    /**
     * Null until something assigns it; setVolume does nothing while it is null.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    private val viewModel by viewModel<PlayViewModel>()

    override fun createBinding() = ActivityPlayBinding.inflate(layoutInflater)

    override fun init() {
        vb.tvTitle.text = playItem.value.title
        vb.ivBack.setOnClickListener(FinishClickListener(this))
        vb.ivCast.setOnClickListener(InterstitialClickListener(this))
        vb.ivRotate.setOnClickListener(OrientationClickListener(this))
        vb.ivFullscreen.setOnClickListener(OrientationLockClickListener(this, vb))
        vb.ivVolume.setOnClickListener(VolumeClickListener(this, vb))
        vb.ivRestart.setOnClickListener(RestartClickListener(vb))
        vb.ivPlay.setOnClickListener {
            if (vb.vvPlay.isPlaying) vb.vvPlay.pause() else vb.vvPlay.start()
        }
        vb.controlWidget.onActionListener = ControlActionListener(this)
        vb.playbackView.callback = PlaybackViewCallback(this)
        vb.playbackView.setSpeedText("1.0")

        val speedAdapter = SpeedAdapter()
        speedAdapter.speedListener = SpeedChangeAction(this)
        vb.rvSpeed.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        vb.rvSpeed.addItemDecoration(SpacingDecoration(0, 8))
        vb.rvSpeed.adapter = speedAdapter
        speedAdapter.setNewInstance(mutableListOf(0.5f, 1f, 1.5f, 2f))

        observeLiveData(this, viewModel.deleteResult, DeleteHandler(this))

        // PlayPreparedListener handles the prepared player first; the playback bar then asks for
        // the player to be shown, which reaches PlaybackViewCallback because that callback was set
        // above.
        vb.vvPlay.setOnPreparedListener {
            PlayPreparedListener(this).onPrepared(it)
            vb.playbackView.setPlayerShown(true)
        }
        vb.vvPlay.setOnErrorListener { _, _, _ ->
            vb.playbackView.setPlayerShown(false)
            // Returning true marks the error as handled, so VideoView skips its own error dialog.
            true
        }
        // The path is set only after both listeners are attached, so an early prepare or error
        // still reaches them.
        vb.vvPlay.setVideoPath(playItem.value.path)
        vb.vvPlay.start()
    }

    /** The saved cast queue: refresh() clears it, submit(list) saves the list. */
    fun playlistAdapter() = viewModel

    fun playbackView(): PlaybackView = vb.playbackView

    /**
     * Sets the left and right channels to the same volume.
     */
    fun setVolume(volume: Float, videoView: MyVideoView) {
        mediaPlayer?.setVolume(volume, volume)
    }
}
