/*
 * A static slot for one shared open-ad controller, null until something assigns it.
 */
package ad.callback

import android.annotation.SuppressLint
import adapi.AdController

object OpenAdHolder {
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var instance: AdController? = null
}
