/*
 * A stateless click handler; when UpdateUtil has no update manager, the tap does nothing.
 */
package uc

import android.view.View
import com.lorvovia.smartcast.common.utils.UpdateUtil

/** The snackbar's "update" action: installs the downloaded update. */
object UpdateClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        UpdateUtil.updateManager?.completeUpdate()
    }
}
