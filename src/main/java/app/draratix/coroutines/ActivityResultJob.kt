/*
 * Suspend extension that forwards an activity result, along with the application context and the
 * controller itself, to the controller's activity result handler.
 */
package app.draratix.coroutines

import android.content.Intent
import com.draratix.android.sdk.activity.DraraTixBaseViewController

internal suspend fun DraraTixBaseViewController.activityResultJob(requestCode: Int, resultCode: Int, data: Intent?) {
    val applicationContext = activity.applicationContext
    activityResultHandler.handleActivityResult(applicationContext, requestCode, resultCode, data, this)
}
