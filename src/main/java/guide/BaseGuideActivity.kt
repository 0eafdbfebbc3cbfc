/*
 * The base for guide pages. Subclasses supply the resources, ad settings and the next and viewed
 * hooks, and onCreate wires them into the shared activity_guide layout.
 */
package guide

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ad.callback.NativeAdManager
import ad.callback.NoOpShowCallback
import com.lorvovia.smartcast.R
import qc.BaseActivity

/**
 * One page of the how-to-use guide: its title, subtitle and image, a native-ad slot and a next
 * button that hands over to [onNextClick].
 */
abstract class BaseGuideActivity : BaseActivity() {
    abstract val titleRes: Int
    abstract val subtitleRes: Int
    abstract val imageRes: Int
    abstract val nativeKey: String
    abstract val isNativeEnabled: Boolean

    abstract fun onNextClick()

    abstract fun onPageViewed()

    /**
     * Set in onCreate before onResume reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flNative: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        findViewById<TextView>(R.id.tvGuideTitle).setText(titleRes)
        findViewById<TextView>(R.id.tvGuideSubtitle).setText(subtitleRes)
        findViewById<ImageView>(R.id.ivGuide).setImageResource(imageRes)
        flNative = findViewById(R.id.flNative)
        findViewById<View>(R.id.btnNext).setOnClickListener { onNextClick() }
        // Called once per onCreate, after the views are filled, so a recreated activity reports
        // the page again.
        onPageViewed()
    }

    override fun onResume() {
        super.onResume()
        if (isNativeEnabled) {
            // Runs on every resume, so returning to the page asks NativeAdManager to show an ad in
            // the slot again.
            NativeAdManager.show(nativeKey, flNative, R.layout.ad_max_native_small, R.layout.ad_admob_native_main, NoOpShowCallback)
        }
    }
}
