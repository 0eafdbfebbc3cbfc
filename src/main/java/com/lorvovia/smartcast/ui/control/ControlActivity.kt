/*
 * Cast control screen for the current CastPlayer session. init fills in the device label and
 * registers observers on the player's item, duration, position and index data, and on the view
 * model's deleted item. It then wires the playback buttons, the seek bar and the queue dialog,
 * starts playback and logs a page-view event. Closing hands a callback that finishes the activity
 * and stops the player to an interstitial ad's show call.
 */
package com.lorvovia.smartcast.ui.control

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ad.callback.NoOpShowCallback
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.BindingActivity
import d4.observeLiveData
import control.DeleteObserver
import control.DurationObserver
import control.NextClickListener
import control.PlayIndexObserver
import control.PlayItemObserver
import control.PlayPauseClickListener
import control.PositionObserver
import control.PreviousClickListener
import control.PlayIndexHandler
import control.QueueDialog
import control.RemoveItemHandler
import control.RepeatModeClickListener
import control.SeekBarListener
import control.QueueMovedAction
import app.extractor.logEvent
import com.blankj.utilcode.util.BarUtils
import app.cast.CastPlayer
import ad.callback.UnitCallback
import ad.callback.InterstitialHolder
import ad.callback.OnCloseForwarder
import ad.callback.OnLoadedForwarder
import ad.callback.NativeAdManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ads.InterstitialManager
import sc.LiveDataObserver
import sd.ControlViewModel
import java.util.Locale
import wc.ActivityControlBinding

class ControlActivity : BindingActivity<ActivityControlBinding>() {

    companion object {
        /**
         * Uses an explicit intent with no extras; the screen takes its state from CastPlayer and
         * the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ControlActivity::class.java))
        }
    }

    /**
     * Created on first access, which happens during init when its listeners are assigned.
     */
    val queueDialog by lazy { QueueDialog(this) }

    val viewModel by viewModel<ControlViewModel>()

    override fun createBinding() = ActivityControlBinding.inflate(layoutInflater)

    override fun init() {
        vb.tvDevice.text = getString(
            R.string.control_casting_to,
            CastPlayer.device?.friendlyName ?: ""
        )

        observeLiveData(this, CastPlayer.itemInfoData, PlayItemObserver(this))
        // These observe calls are tied to this activity's lifecycle, so LiveData removes them when
        // the activity is destroyed.
        CastPlayer.durationData.observe(this, LiveDataObserver(DurationObserver(this)))
        CastPlayer.positionData.observe(this, LiveDataObserver(PositionObserver(this)))
        observeLiveData(this, CastPlayer.playIndexData, PlayIndexObserver(this))
        observeLiveData(this, viewModel.deletedItem, DeleteObserver(this))

        // Back goes through the overridden finish, so it also takes the interstitial path.
        vb.ivBack.setOnClickListener {
            finish()
        }

        vb.ivPrevious.setOnClickListener(PreviousClickListener)
        vb.ivRepeat.setOnClickListener(RepeatModeClickListener)
        vb.ivNext.setOnClickListener(NextClickListener)
        vb.ivPlay.setOnClickListener(PlayPauseClickListener)
        vb.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))

        vb.ivList.setOnClickListener {
            queueDialog.show()
        }
        queueDialog.onMovedListener = QueueMovedAction(this)
        queueDialog.removeListener = RemoveItemHandler(this)
        queueDialog.playListener = PlayIndexHandler

        // stopped is reset before play; the matching stop call is made only from finish's close
        // callback.
        CastPlayer.stopped = false
        CastPlayer.play()
        BarUtils.setStatusBarLightMode(this, false)
        // Logs one page view typed by the current item: image/png gives "image", a path ending in
        // .mp3 gives "audio", and anything else gives "video". Nothing is logged when no item is
        // set.
        CastPlayer.itemInfoData.value?.let {
            val name = when {
                it.mimeType == "image/png" -> "image"
                it.path.endsWith(".mp3") -> "audio"
                else -> "video"
            }

            val bundle = Bundle()
            bundle.putString("type", name)
            logEvent("CastControlPageView", bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the native ad is requested into flNative again after returning
        // from another screen.
        NativeAdManager.show("native_control", vb.flNative, R.layout.ad_max_native_control, R.layout.ad_admob_native_control, NoOpShowCallback)
    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * Counts whole seconds only: 3725000 ms gives 1:02:05 and 65000 ms gives 1:05. Locale.US keeps
     * the digits ASCII.
     */
    fun formatDuration(millis: Long): String {
        val seconds = (millis / 1000).toInt()
        val hr = seconds / 3600
        val rem = seconds % 3600
        val min = rem / 60
        val sec = rem % 60
        return if (hr > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hr, min, sec)
        } else {
            String.format(Locale.US, "%d:%02d", min, sec)
        }
    }

    /**
     * Does not close at once: super.finish and CastPlayer.stop run only inside onClose, which is
     * passed to the interstitial's show call.
     */
    override fun finish() {
        val onClose = {
            super.finish()
            CastPlayer.stop()
        }
        // Create and load the interstitial on first use, then show it before closing
        if (InterstitialHolder.instance == null) {
            val onLoaded = UnitCallback
            if (InterstitialHolder.instance == null) {
                // The interstitial is kept in InterstitialHolder, so it is created and loaded once
                // and reused by later finish calls.
                InterstitialHolder.instance = InterstitialManager(
                    this,
                    "YOUR_AD_UNIT_ID",
                    R.layout.admob_interstitial_ad_full,
                    "INTERSTITIAL"
                )
            }
            InterstitialHolder.instance?.let {
                it.load(OnLoadedForwarder(onLoaded))
            }
        }
        InterstitialHolder.instance?.let {
            it.show(this, "inter_cotrol_return", OnCloseForwarder(onClose))
        }
    }
}
