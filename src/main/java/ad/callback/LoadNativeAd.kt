package ad.callback

import adapi.NativeAdProvider
import android.widget.FrameLayout

/** Shows the shared native ad in the container, as NativeAdManager.show does. */
fun loadNativeAd(
    placementID: String,
    container: FrameLayout,
    layoutId: Int,
    templateId: Int,
    callback: NativeAdProvider.AdShowCallback
) {
    NativeAdManager.show(placementID, container, layoutId, templateId, callback)
}
