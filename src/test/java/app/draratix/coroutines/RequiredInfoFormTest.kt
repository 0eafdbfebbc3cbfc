package app.draratix.coroutines

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.browser.BrowserViewModelFactory
import app.eventbus.DefaultEventBus
import app.media.MediaAdapter
import app.presentation.AdViewRegistry
import app.presentation.RecordingJsEngine
import app.requiredinfo.NumberRequiredInfo
import app.requiredinfo.TextRequiredInfo
import com.applovin.mediation.adapters.hyprmx.R
import com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import model.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequiredInfoFormTest {
    @Test
    fun numberOutOfRangeShowsTheItemsErrorAndSendsNothing() {
        val activity = Robolectric.buildActivity(DraraTixRequiredInformationActivity::class.java).setup().get()
        val text = TextRequiredInfo("nick")
        val number = NumberRequiredInfo("age", 1, 10, "1 to 10")
        val edit = EditText(activity).apply { tag = text; setText("bob") }
        val row = LinearLayout(activity).apply {
            tag = number
            addView(EditText(activity).apply { id = R.id.draratix_editText; setText("11") })
            addView(TextView(activity).apply { id = R.id.draratix_errorView; visibility = View.GONE })
        }
        activity.formContainer.addView(edit)
        activity.formContainer.addView(row)
        RequiredInfoClickListener(activity, listOf(text, number), 0).onClick(edit)
        val error = row.findViewById<TextView>(R.id.draratix_errorView)!!
        assertEquals("1 to 10", error.text.toString())
        assertEquals(View.VISIBLE, error.visibility)
        assertFalse(activity.requestSent || activity.isFinishing)
    }

    @Test
    fun mediaRowTapReachesTheAdaptersListener() {
        val adapter = MediaAdapter(1)
        val item = ListItem(path = "/sdcard/a.mp4")
        var clicked: ListItem? = null
        adapter.clickListener = { clicked = it }
        app.common.ItemClickListener(adapter, item, 1).onClick(View(Robolectric.buildActivity(android.app.Activity::class.java).get()))
        assertSame(item, clicked)
    }

    @Test
    fun registryKeepsOneBannerPerPlacementAndOneViewModelPerTarget() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val engine = RecordingJsEngine()
        val registry = AdViewRegistry(DefaultEventBus(), engine, CoroutineScope(Dispatchers.Main))
        val banner = registry.getBannerView(activity, "r", "p1")
        assertSame(banner, registry.getBannerView(activity, "other", "p1"))
        registry.removeBannerView("p1", true)
        assertTrue(registry.bannerViews.isEmpty())
        val factory = object : BrowserViewModelFactory {}
        val model = registry.getBrowserViewModel(factory, "script", "t1")
        assertSame(model, registry.getBrowserViewModel(factory, "other", "t1"))
        assertEquals(listOf("HYPRPresentationController.bindBrowserViewModel('t1');"), engine.scripts)
    }
}
