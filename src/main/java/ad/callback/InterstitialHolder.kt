/*
 * Process-wide holder for one optional AdController instance, null until assigned.
 */
package ad.callback

import android.annotation.SuppressLint
import adapi.AdController

object InterstitialHolder {
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var instance: AdController? = null
}
