/*
 * Robolectric checks of video overlay views. They cover VideoControllerView's countdown, close
 * button and time format, the bottom bar's layout parameters, SkipController's visibility rule
 * near its offset, and LearnMoreButton's initial state. SkipController and LearnMoreButton take a
 * DefaultThreadAssert.
 */
package app.video.controls

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.draratix.android.sdk.assert_.DefaultThreadAssert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoControlsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun controllerViewShowsCountdownAndCloseButton() {
        val view = VideoControllerView(context, false)
        // The countdown starts at "00:00". The close button stays invisible until
        // updateCloseButtonLayout(true) shows it.
        assertEquals("00:00", view.countdownView.text.toString())
        assertEquals(View.INVISIBLE, view.closeButton.visibility)
        var clicked: View? = null
        view.setCloseButtonOnClickListener { clicked = it }
        view.updateCloseButtonLayout(true)
        view.closeButton.performClick()
        assertEquals(View.VISIBLE, view.closeButton.visibility)
        assertEquals(view.closeButton, clicked)
        // 95000 ms is 95 s, that is 1 min 35 s, formatted "01:35".
        assertEquals("01:35", view.timeFormat.format(95000))
    }

    @Test
    fun bottomBarIsFixedWidthOnWideScreens() {
        val params = VideoControllerView.createBottomLayoutParams(context)
        // Robolectric's default screen is 320 dp wide at density 1: not wider than 270 + 2 * 34.
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params.width)
        // The 34 margin applies even when the width is MATCH_PARENT.
        assertEquals(34, params.leftMargin)
    }

    @Test
    fun skipControllerIsForcedVisibleAroundTheOffset() {
        // Created with offset 5000, the label starts as "Skip in 30" and the view starts
        // invisible.
        val skip = SkipController(context, 5000, DefaultThreadAssert())
        assertEquals("Skip in 30", skip.skipLabel.text.toString())
        assertEquals(View.INVISIBLE, skip.visibility)
        // With position 4500 and elapsed 1000 against the 5000 offset, a request to hide is
        // ignored and the view stays VISIBLE.
        skip.positionMillis = 4500
        skip.elapsedMillis = 1000
        skip.visibility = View.GONE
        assertEquals(View.VISIBLE, skip.visibility)
        skip.setOnClickListener { }
        // The view stays not clickable even after a click listener is set.
        assertFalse(skip.isClickable)
        skip.performClick()
        // After the click, hiding takes effect again.
        skip.visibility = View.GONE
        assertEquals(View.GONE, skip.visibility)
    }

    @Test
    fun learnMoreStartsHiddenWithItsLabel() {
        val button = LearnMoreButton(context, DefaultThreadAssert())
        assertEquals(View.INVISIBLE, button.visibility)
        assertFalse(button.isClickable)
        // The label is the first child, a TextView reading "Learn More"; the button starts
        // invisible and not clickable.
        assertEquals("Learn More", (button.getChildAt(0) as TextView).text.toString())
    }
}
