package ad.callback

import android.annotation.SuppressLint
import adapi.AdController

object BannerHolder {
    @SuppressLint("StaticFieldLeak")
    var instance: AdController? = null
}
