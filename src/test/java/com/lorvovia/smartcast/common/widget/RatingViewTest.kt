/*
 * Checks RatingView inside a bare Robolectric activity. It builds five children with the last one
 * animating. A simulated tap on the third child then shows only after main-looper time advances,
 * when the score and the touch listener both report it.
 */
package com.lorvovia.smartcast.common.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingViewTest {

    /**
     * Sends one synthetic event at (5, 5) in the child's own coordinates, with down time and event
     * time both set to now.
     */
    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5f, 5f, 0))
    }

    @Test
    fun touchOnTheBarSetsTheScore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rating = RatingView(activity, null)
        activity.setContentView(rating)
        var touched = -1
        rating.mOnTouchListener = { touched = it }
        assertEquals(5, rating.childCount)
        assertNotNull(rating.getChildAt(4).animation)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(rating.getChildAt(2), MotionEvent.ACTION_DOWN)
        touch(rating.getChildAt(2), MotionEvent.ACTION_UP)
        // Right after the tap the score still reads 5; the new value appears only once 300 ms of
        // looper time has run.
        assertEquals(5, rating.getScore())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        assertEquals(3, rating.getScore())
        // The listener receives 2 for the third child, while getScore returns 3.
        assertEquals(2, touched)
    }
}
