/*
 * Marks a rewarded ad as finished: it notifies, sets the completion and reward flags, dismisses
 * any open dialog, and then advances the state machine.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixBaseViewController
import com.draratix.android.sdk.utility.DraraTixLog

internal suspend fun DraraTixBaseViewController.adCompletedJob() {
    DraraTixLog.d("adCompleted")
    notifyAdCompleted(isRewardedAd = true)
    adCompleted = true
    rewardEarned = true
    alertDialog?.dismiss()
    alertDialog = null
    stateMachine.handleEvent(1)
}
