package com.lorvovia.smartcast.common.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.lorvovia.smartcast.common.R
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlin.properties.Delegates
import lifecycle.ActivityTracker
import uc.UpdateClickListener
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * Process-wide singleton: activity and installListener stay referenced until onDestroy clears them.
 */
object UpdateUtil : LifecycleObserver {
    private var mAvailableVersionCode by Delegates.notNull<Int>()
    var installListener: InstallStateUpdatedListener? = null
    var updateManager: AppUpdateManager? = null
    private var snackbar: Snackbar? = null
    var activity: AppCompatActivity? = null

    private val handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    snackbar?.dismiss()
                }
            }
        }
    }

    fun showSnackbar() {
        val activity = ActivityTracker.currentActivityRef?.get() ?: return
        // Shows only when the foreground activity is the one registered here; otherwise nothing
        // happens.
        if (UpdateUtil.activity != activity) {
            return
        }

        val view = activity.window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(view, view.resources.getText(R.string.you_version_is_better), Snackbar.LENGTH_INDEFINITE)
        UpdateUtil.snackbar = snackbar

        snackbar.setAction(snackbar.context.getText(R.string.update), UpdateClickListener)
        UpdateUtil.snackbar?.run {
            val actionTextColor = ContextCompat.getColor(activity, R.color.progress_color)
            // The snackbar view's first child is treated as its content layout so the action text
            // can be recolored.
            val snackBarContentLayout = (this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
            snackBarContentLayout.actionView.setTextColor(actionTextColor)
        }
        UpdateUtil.snackbar?.show()
        // The snackbar is indefinite, so message 0 dismisses it after 6000 ms (6 s); an earlier
        // pending message is dropped so it cannot dismiss this snackbar early.
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, 6000)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing the activity and the snackbar (whose view holds it) keeps showSnackbar from
        // acting for a destroyed activity and stops the singleton from holding it.
        activity = null
        snackbar = null
        installListener?.let { updateManager?.unregisterListener(it) }
    }
}
