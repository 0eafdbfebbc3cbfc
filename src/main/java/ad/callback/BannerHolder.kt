package ad.callback

import android.annotation.SuppressLint
import adapi.AdController

object BannerHolder {
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var instance: AdController? = null
}
