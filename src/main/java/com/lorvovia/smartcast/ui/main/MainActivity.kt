/*
 * This is the app's home screen. It checks its drawer layout by hand, then in init watches Wi-Fi
 * state and media fetching, starts the fetch, hooks up in-app update checks and wires each feature
 * button and the drawer. openMediaList opens the media list for a type, asking for storage
 * permission through a dialog first when needed. trackPageClick reports a chosen feature together
 * with the current permission, Wi-Fi and device state. onResume refreshes the native ad and the
 * device icon, and launch lets other screens open this one.
 */
package com.lorvovia.smartcast.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBindings

import ad.callback.NoOpShowCallback
import com.blankj.utilcode.util.PermissionUtils
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.gms.tasks.TaskExecutors
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.BindingActivity
import com.lorvovia.smartcast.common.utils.UpdateUtil
import com.lorvovia.smartcast.ui.media.MediaListActivity

import ad.callback.NativeAdManager

import app.extractor.AnalyticsLogger

import app.cast.CastPlayer

import adsdk.AppConfig

import databinding.MainBinding

import dialog.PermissionDialog

import app.ui.listeners.AudioOrNativeAdClickListener
import app.ui.listeners.DeviceActivityClickListener
import app.ui.listeners.DrawerSetupRunnable
import app.ui.listeners.DrawerToggleClickListener
import app.ui.listeners.HowToCastClickListener
import app.ui.listeners.ImageClickListener
import mainlisteners.MediaFetchingObserver
import app.ui.listeners.ScreenMirroringClickListener
import app.ui.listeners.VideoClickListener
import app.ui.listeners.WebOrMraidClickListener
import mainlisteners.WifiNotifyObserver

import observers.FlowObserver

import permission.PermissionCallbackAdapter

import preferences.AppPreferences

import update.DownloadInstallStateObserver
import update.UpdateInfoHolder

import viewmodel.MainViewModel
import viewmodel.MediaViewModel

class MainActivity : BindingActivity<MainBinding>() {

    /**
     * This is built on first access only, by invoking MainSettingsViewModelFactory under a
     * synchronized lazy. That yields this activity's MainViewModel from Koin.
     */
    @Suppress("UNUSED")
    private val mainViewModel: MainViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        MainSettingsViewModelFactory(this, null, null)
    )

    /**
     * It uses the same lazy pattern. It is first touched in init, where its fetch state is
     * observed and fetching starts.
     */
    private val mediaViewModel: MediaViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        MainMediaViewModelFactory(this, null, null)
    )

    override fun createBinding(): MainBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // The inflated root must itself be a DrawerLayout; any other root type fails here before
        // any child is looked up.
        val drawerLayout = view as DrawerLayout
        // id is moved forward before each lookup, so at the throw it names the first view that
        // came back null. If llVideo is absent, all nine earlier checks passed and the message
        // ends in id/llVideo.
        var id = R.id.flNative
        val flNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flNative)
        if (flNative != null) {
            id = R.id.ivBanner
            val firstImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBanner)
            if (firstImage != null) {
                id = R.id.ivCast
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCast)
                if (secondImage != null) {
                    id = R.id.ivHelp
                    val thirdImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivHelp)
                    if (thirdImage != null) {
                        id = R.id.ivMenu
                        val fourthImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivMenu)
                        if (fourthImage != null) {
                            id = R.id.ivTop
                            val fifthImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivTop)
                            if (fifthImage != null) {
                                id = R.id.llAudio
                                val firstLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llAudio)
                                if (firstLayout != null) {
                                    id = R.id.llImage
                                    val secondLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llImage)
                                    if (secondLayout != null) {
                                        id = R.id.llMirroring
                                        val thirdLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llMirroring)
                                        if (thirdLayout != null) {
                                            id = R.id.llVideo
                                            val fourthLayout =
                                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.llVideo)
                                            if (fourthLayout != null) {
                                                id = R.id.llWebsite
                                                val fifthLayout =
                                                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.llWebsite)
                                                if (fifthLayout != null) {
                                                    id = R.id.navigationView
                                                    val navigationView =
                                                        ViewBindings.findChildViewById<NavigationView>(view, R.id.navigationView)
                                                    if (navigationView != null) {
                                                        id = R.id.tvTitle
                                                        val firstText =
                                                            ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                                        if (firstText != null) {
                                                            id = R.id.tvAudio
                                                            val secondText =
                                                                ViewBindings.findChildViewById<TextView>(view, R.id.tvAudio)
                                                            if (secondText != null) {
                                                                id = R.id.tvHowToCast
                                                                val thirdText =
                                                                    ViewBindings.findChildViewById<TextView>(view, R.id.tvHowToCast)
                                                                if (thirdText != null) {
                                                                    id = R.id.tvImage
                                                                    val fourthText =
                                                                        ViewBindings.findChildViewById<TextView>(view, R.id.tvImage)
                                                                    if (fourthText != null) {
                                                                        id = R.id.tvMirroring
                                                                        val fifthText =
                                                                            ViewBindings.findChildViewById<TextView>(view, R.id.tvMirroring)
                                                                        if (fifthText != null) {
                                                                            id = R.id.tvVideo
                                                                            val sixthText =
                                                                                ViewBindings.findChildViewById<TextView>(view, R.id.tvVideo)
                                                                            if (sixthText != null) {
                                                                                id = R.id.tvWebsite
                                                                                val seventhText =
                                                                                    ViewBindings.findChildViewById<TextView>(view, R.id.tvWebsite)
                                                                                if (seventhText != null) {
                                                                                    id = R.id.tvWifi
                                                                                    val eighthText =
                                                                                        ViewBindings.findChildViewById<TextView>(view, R.id.tvWifi)
                                                                                    if (eighthText != null) {
                                                                                        // The DrawerLayout is passed twice, as the binding
                                                                                        // root and as the drawer field, because the inflated
                                                                                        // root is the drawer.
                                                                                        return MainBinding(
                                                                                            drawerLayout, drawerLayout, flNative,
                                                                                            firstImage, secondImage, thirdImage,
                                                                                            fourthImage, fifthImage,
                                                                                            firstLayout, secondLayout, thirdLayout,
                                                                                            fourthLayout, fifthLayout,
                                                                                            navigationView,
                                                                                            firstText, secondText, thirdText,
                                                                                            fourthText, fifthText, sixthText,
                                                                                            seventhText, eighthText
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into a qualified name of the form package:id/entry
        // for the crash message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * It starts MediaListActivity with mediaType in the "media_type" extra. Without storage
     * permission it shows PermissionDialog instead and hands mediaType to OpenMediaListAction,
     * which receives the request result.
     */
    fun openMediaList(mediaType: Int) {
        // A call while the activity is finishing is ignored, so neither a new screen nor a dialog
        // is opened from a closing window.
        if (isFinishing) return
        if (PermissionUtils.isGranted("STORAGE")) {
            startActivity(Intent(this, MediaListActivity::class.java).putExtra("media_type", mediaType))
        } else {
            // Explain the storage permission first, then request it when the user confirms.
            val dialog = PermissionDialog(this)
            // This runs on the user's confirm. The request is issued with OpenMediaListAction
            // wrapped in PermissionCallbackAdapter, and the dialog is dismissed once the request
            // is sent, not when the answer arrives.
            dialog.onConfirm = {
                val callback = OpenMediaListAction(this, mediaType)
                PermissionUtils.permission("STORAGE")
                    .callback(PermissionCallbackAdapter(callback))
                    .request()
                dialog.dismiss()
            }
            // If the user never confirms, no permission is requested and no list is opened.
            dialog.show()
        }
    }

    /**
     * It sends one MainPageClick event whose parameters capture the state at the moment of the
     * click, with pageName sent as "function".
     */
    fun trackPageClick(pageName: String) {
        AnalyticsLogger.logEventWithParams("MainPageClick", Bundle().apply {
            // The value is a list's toString, so it reads [file_and_mdia] when gallery permission
            // is recorded and [] otherwise.
            putString("authorize", buildList {
                if (AppPreferences.permissionGallery) add("file_and_mdia")
            }.toString())
            // The LiveData value can be null before its first update. Only an exact true counts,
            // so null and false both send 0.
            putInt("wlan", if (AppPreferences.mutableLiveData.value == true) 1 else 0)
            // This sends 1 when CastPlayer has a device set and 0 when it is null.
            putInt("device", if (CastPlayer.device == null) 0 else 1)
            putString("function", pageName)
        })
    }

    override fun init() {
        AnalyticsLogger.logEvent("MainPageView")
        // Wi-Fi state from AppPreferences is observed through FlowObserver, bound to this
        // activity, and each value goes to WifiNotifyObserver.
        FlowObserver.observe(this, AppPreferences.mutableLiveData, WifiNotifyObserver(this))
        // The fetch observer is attached before startFetching is called, so it is already in place
        // when the first fetch states appear.
        FlowObserver.observe(this, mediaViewModel.mediaFetchState, MediaFetchingObserver(this))
        mediaViewModel.startFetching()

        // UpdateUtil is a shared object. Every run of init overwrites its activity, manager and
        // listener, so the newest MainActivity replaces any earlier one there.
        UpdateUtil.activity = this
        lifecycle.addObserver(UpdateUtil)
        UpdateUtil.updateManager = AppUpdateManagerFactory.create(this)
        // The !! relies on updateManager having been assigned on the line above. appUpdateInfo is
        // a Play Core task that completes later.
        val appUpdateInfo = UpdateUtil.updateManager!!.appUpdateInfo
        // A successful result is delivered on the main thread to DownloadInstallStateObserver,
        // together with this activity. No failure listener is attached here.
        appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, DownloadInstallStateObserver(0, this))
        // One UpdateInfoHolder instance is both stored on UpdateUtil and registered with the
        // manager, so UpdateUtil holds the very listener the manager calls.
        val installListener = UpdateInfoHolder.INSTANCE
        UpdateUtil.installListener = installListener
        UpdateUtil.updateManager?.registerListener(installListener)

        // Each entry point gets its own listener holding this activity. The 0 given to some of
        // them is part of their constructors and is not read here.
        vb.menuButton.setOnClickListener(DrawerToggleClickListener(this))
        vb.audioButton.setOnClickListener(AudioOrNativeAdClickListener(this, 0))
        vb.imageButton.setOnClickListener(ImageClickListener(this))
        vb.videoButton.setOnClickListener(VideoClickListener(this))
        vb.webButton.setOnClickListener(WebOrMraidClickListener(this, 0))
        vb.screenMirroringButton.setOnClickListener(ScreenMirroringClickListener(this))
        vb.howToCastButton.setOnClickListener(HowToCastClickListener(this))
        vb.deviceIcon.setOnClickListener(DeviceActivityClickListener(this))

        // post runs the drawer setup on a later pass of the main thread's queue, after init
        // returns and once the navigation view is attached.
        vb.navigationView.post(DrawerSetupRunnable(vb.navigationView, this))
    }

    /**
     * This runs on every return to the foreground, so the ad and the device icon reflect changes
     * made while another screen was in front.
     */
    override fun onResume() {
        super.onResume()
        // The remote flag stable_native defaults to true: true picks the medium native layout and
        // false the small one. The second layout passed to show is the same either way.
        val nativeLayout = if (AppConfig.getBoolean("stable_native", true)) R.layout.ad_max_native_medium else R.layout.ad_max_native_small
        NativeAdManager.show("native_main", vb.flNative, nativeLayout, R.layout.ad_admob_native_main, NoOpShowCallback)
        // The tv icon shows while no cast device is set, and tv1 shows once CastPlayer.device is
        // non-null.
        vb.deviceIcon.setImageResource(if (CastPlayer.device == null) {
            R.drawable.tv
        } else {
            R.drawable.tv1
        })
    }

    override fun onStart() {
        super.onStart()
        // The status bar colour is applied each time the activity becomes visible, not just once
        // when it is created.
        val color: Int = ContextCompat.getColor(this, R.color.main_status_bar)
        window.statusBarColor = color
    }

    companion object {
        /**
         * JvmStatic exposes launch as a plain static method to Java callers. It opens this screen
         * from any Context, as HelpOneActivity does after its interstitial closes.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
