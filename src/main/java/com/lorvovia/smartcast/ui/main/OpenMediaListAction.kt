/*
 * When invoked, sets AppPreferences.permissionGallery to true and then opens MediaListActivity,
 * passing mediaType in the MEDIA_TYPE extra.
 */
package com.lorvovia.smartcast.ui.main

import android.content.Intent
import com.lorvovia.smartcast.ui.media.MediaListActivity
import preferences.AppPreferences

class OpenMediaListAction(private val activity: MainActivity, private val mediaType: Int) : () -> Unit {
    override fun invoke() {
        AppPreferences.permissionGallery = true
        activity.apply {
            // Inside apply, this is the activity, which serves as the Intent's context.
            startActivity(Intent(this, MediaListActivity::class.java)
                .putExtra(MediaListActivity.MEDIA_TYPE, mediaType))
        }
    }
}
