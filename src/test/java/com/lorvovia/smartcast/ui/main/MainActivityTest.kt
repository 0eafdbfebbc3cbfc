/*
 * Checks MainActivity's navigation by clicking tiles and drawer items, draining the main looper
 * and reading the next intent Robolectric recorded as started. Storage permissions decide whether
 * a media tile opens the list or a permission dialog, so tests grant them before clicking wherever
 * a list is expected. The last test feeds a downloaded install state to the update holder and
 * looks for the snackbar text.
 */
package com.lorvovia.smartcast.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.utils.UpdateUtil
import com.lorvovia.smartcast.ui.device.DeviceActivity
import com.lorvovia.smartcast.ui.help.HelpOneActivity
import com.lorvovia.smartcast.ui.media.MediaListActivity
import com.lorvovia.smartcast.ui.playlist.PlayListActivity
import com.lorvovia.smartcast.ui.web.WebListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.AppPreferences
import update.UpdateInfoHolder
import lifecycle.ActivityTracker
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun open(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Each call takes the intent off Robolectric's record, so every click is checked against its
     * own start.
     */
    private fun Activity.clickAndGetNext(view: View): Intent {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Class name of the explicit target; an intent with no component fails on the !!.
     */
    private fun Intent.target() = component!!.className

    @Test
    fun tilesOpenTheirScreensAfterTheInterstitial() {
        // Granted before the activity opens, so the media tiles start MediaListActivity instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val main = open()
        val vb = main.binding
        val image = main.clickAndGetNext(vb.imageButton)
        assertEquals(MediaListActivity::class.java.name, image.target())
        // The image, video and audio tiles pass media types 0, 1 and 2.
        assertEquals(0, image.getIntExtra(MediaListActivity.MEDIA_TYPE, -1))
        assertEquals(1, main.clickAndGetNext(vb.videoButton).getIntExtra(MediaListActivity.MEDIA_TYPE, -1))
        assertEquals(2, main.clickAndGetNext(vb.audioButton).getIntExtra(MediaListActivity.MEDIA_TYPE, -1))
        assertEquals(WebListActivity::class.java.name, main.clickAndGetNext(vb.webButton).target())
        val mirroring = main.clickAndGetNext(vb.screenMirroringButton)
        assertEquals(DeviceActivity::class.java.name, mirroring.target())
        // The mirroring tile opens the device screen with cast_type 0, while the device icon
        // passes 2.
        assertEquals(0, mirroring.getIntExtra("cast_type", -1))
        assertEquals(HelpOneActivity::class.java.name, main.clickAndGetNext(vb.howToCastButton).target())
        assertEquals(2, main.clickAndGetNext(vb.deviceIcon).getIntExtra("cast_type", -1))
    }

    @Test
    fun withoutStorageAccessTheListWaitsForThePermissionDialog() {
        val main = open()
        main.openMediaList(0)
        // Without the grant, openMediaList shows a dialog and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun drawerItemsAndWifiNotice() {
        val main = open()
        val vb = main.binding
        assertEquals(PlayListActivity::class.java.name, main.clickAndGetNext(main.findViewById(R.id.llPlaylist)).target())
        assertEquals(DeviceActivity::class.java.name, main.clickAndGetNext(main.findViewById(R.id.llConnection)).target())
        val share = main.clickAndGetNext(main.findViewById(R.id.llShare))
        // Share opens a chooser whose wrapped intent carries the share_text string.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(main.getString(R.string.share_text), share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Once storage is granted, the home drawer item opens the video list, media type 1.
        assertEquals(1, main.clickAndGetNext(main.findViewById(R.id.llHome)).getIntExtra(MediaListActivity.MEDIA_TYPE, -1))

        // The wifi text follows AppPreferences.mutableLiveData: true shows wifi_connected, false
        // shows wifi_notice.
        AppPreferences.mutableLiveData.value = true
        assertEquals(main.getString(R.string.wifi_connected), vb.wifiText.text.toString())
        AppPreferences.mutableLiveData.value = false
        assertEquals(main.getString(R.string.wifi_notice), vb.wifiText.text.toString())
    }

    @Test
    fun downloadedUpdateShowsTheSnackbar() {
        val main = open()
        // App registers its activity tracker once per process; later tests in this JVM set the
        // resumed activity themselves.
        ActivityTracker.currentActivityRef = WeakReference(main)
        // A DOWNLOADED state for this package goes to the shared update holder; after the looper
        // drains, the snackbar text is searched for from the window's root view.
        UpdateInfoHolder.INSTANCE.onStateUpdate(InstallState.zza(InstallStatus.DOWNLOADED, 1, 1, 0, main.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val content = main.findViewById<android.view.ViewGroup>(android.R.id.content)
        val text = content.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(main.getString(R.string.you_version_is_better), text.text.toString())
        UpdateUtil.onDestroy()
    }
}
