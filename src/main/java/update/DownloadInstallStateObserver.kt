/*
 * Receives the store's update info for this app and starts the update flow on the given activity,
 * but only when an update is available and the flexible type is allowed.
 */
package update

import android.app.Activity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.lorvovia.smartcast.common.utils.UpdateUtil

/** Starts a flexible in-app update when the store has one for this app. */
class DownloadInstallStateObserver(private val requestCode: Int, private val activity: Activity) :
    OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            // A null updateManager skips the request silently; the flow's result comes back to the
            // activity's onActivityResult under requestCode.
            UpdateUtil.updateManager?.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, requestCode)
        }
    }
}
