package ad.callback

import android.annotation.SuppressLint
import adapi.AdController

object InterstitialHolder {
    @SuppressLint("StaticFieldLeak")
    var instance: AdController? = null
}
