/*
 * Exercises the required-information form: click listeners that validate and submit the fields
 * found in the activity's form container, a date picker that fills in a field, a tap on a media
 * list row, and the registry that caches banner views and browser view models. Each form view is
 * matched to its required-info item through the view's tag. A submission reaches the lifecycle's
 * setPlacementId as a JSON string, which the date test parses.
 */
package app.draratix.coroutines

import ad.AdDisplayOptions
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import app.presentation.AdLifecycle
import core.AppModule
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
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
        // The number item accepts 1 to 10, so the 11 in its row's edit text fails; the row carries
        // the edit and error views under the ids the listener looks up.
        val number = NumberRequiredInfo("age", 1, 10, "1 to 10")
        val edit = EditText(activity).apply { tag = text; setText("bob") }
        val row = LinearLayout(activity).apply {
            tag = number
            addView(EditText(activity).apply { id = R.id.draratix_editText; setText("11") })
            addView(TextView(activity).apply { id = R.id.draratix_errorView; visibility = View.GONE })
        }
        activity.formContainer.addView(edit)
        activity.formContainer.addView(row)
        // The listener checks both items: the nickname passes, while the age fails and shows the
        // item's own message in its row, and no request is sent and the activity keeps running.
        RequiredInfoClickListener(activity, listOf(text, number), 0).onClick(edit)
        val error = row.findViewById<TextView>(R.id.draratix_errorView)!!
        assertEquals("1 to 10", error.text.toString())
        assertEquals(View.VISIBLE, error.visibility)
        assertFalse(activity.requestSent || activity.isFinishing)
    }

    @Test
    fun aPickedDateIsSentWithTheForm() {
        val activity = Robolectric.buildActivity(DraraTixRequiredInformationActivity::class.java).setup().get()
        val sent = mutableListOf<String>()
        val lifecycle = object : AdLifecycle {
            override suspend fun start() {}
            override suspend fun finish() {}
            override suspend fun setPlacementId(placementId: String) { sent.add(placementId) }
            override suspend fun setMuted(muted: Boolean) {}
        }
        val module = AppModule(activity, "d", "u")
        // A real ControllerDependencies built from the app module is installed, so the submitted
        // form reaches setPlacementId in the lifecycle above.
        activity.requiredInfoController = ControllerDependencies(lifecycle, module.imageCacheManager, module.platformData,
            module.preloadedVastData, AdDisplayOptions(), emptyList(), module.scope)
        activity.g = DraraTixRequiredInformationActivity.a_2(2000, 0, 1)
        activity.h = Calendar.getInstance()
        val date = ya.n_2("birthday", "Birthday")
        val field = EditText(activity).apply { tag = date }
        activity.formContainer.addView(field)
        DatePickerClickListener(activity, date, field).onClick(field)
        // updateDate takes a zero-based month, so 4 becomes 05 in the sent date; pressing the
        // positive button writes the date into the field.
        activity.k!!.run { updateDate(1990, 4, 17); onClick(this, DialogInterface.BUTTON_POSITIVE) }
        RequiredInfoClickListener(activity, listOf(date), 0).onClick(field)
        // Submission runs on the main looper, so idling it lets setPlacementId receive the JSON
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1990-05-17", JSONObject(sent.single()).getString("birthday"))
    }

    @Test
    fun mediaRowTapReachesTheAdaptersListener() {
        val adapter = MediaAdapter(1)
        val item = ListItem(path = "/sdcard/a.mp4")
        var clicked: ListItem? = null
        adapter.clickListener = { clicked = it }
        // The listener forwards a click to the adapter's clickListener together with the item it
        // was built with, so that same instance arrives.
        app.common.ItemClickListener(adapter, item, 1).onClick(View(Robolectric.buildActivity(android.app.Activity::class.java).get()))
        assertSame(item, clicked)
    }

    @Test
    fun registryKeepsOneBannerPerPlacementAndOneViewModelPerTarget() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val engine = RecordingJsEngine()
        val registry = AdViewRegistry(DefaultEventBus(), engine, CoroutineScope(Dispatchers.Main))
        val banner = registry.getBannerView(activity, "r", "p1")
        // Banners are keyed by placement alone: asking for p1 again with a different first string
        // returns the cached view.
        assertSame(banner, registry.getBannerView(activity, "other", "p1"))
        registry.removeBannerView("p1", true)
        assertTrue(registry.bannerViews.isEmpty())
        val factory = object : BrowserViewModelFactory {}
        // Browser view models are keyed by target; the second request for t1 returns the cached
        // model, and only the first request sends a binding script, so exactly one script is
        // recorded.
        val model = registry.getBrowserViewModel(factory, "script", "t1")
        assertSame(model, registry.getBrowserViewModel(factory, "other", "t1"))
        assertEquals(listOf("HYPRPresentationController.bindBrowserViewModel('t1');"), engine.scripts)
    }
}
