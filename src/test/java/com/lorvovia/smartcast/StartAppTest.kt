/*
 * The helpers idle the main looper after each step, so posted work such as the splash timer and
 * click handlers runs before the test reads the next started activity. Koin is stopped after each
 * test so the global context does not carry into the next test's application start.
 */
package com.lorvovia.smartcast

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.lorvovia.smartcast.ui.help.HelpOneActivity
import com.lorvovia.smartcast.ui.main.MainActivity
import com.lorvovia.smartcast.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import preferences.AppPreferences
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app as its manifest's launcher does, runs the splash through its countdown and
 * follows the screens it opens, printing each one and writing a PNG of it to target/screens/.
 * README's start command runs this class.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        // Passing the intent gives the activity the extras its opener set. setup runs the activity
        // through create, start, resume and visible.
        val controller = if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)
        val activity = controller.setup().get()
        // Runs pending main-thread work so the screenshot shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle()
        println("Activity opened: ${type.simpleName}")
        screenshot(activity)
        return activity
    }

    private fun screenshot(activity: Activity) {
        val view = activity.window.decorView.rootView
        // Sizes are raised to at least 1 because Bitmap.createBitmap rejects a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The relative path resolves against the test run's working directory. Each class gets one
        // file, overwritten on every run.
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, activity.javaClass.simpleName + ".png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    /** Runs the splash to its end and gives the screen it opens. */
    private fun runSplash(): Intent {
        val splash = open(SplashActivity::class.java)
        // Advancing the clock 7 seconds lets the splash finish and start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
        // nextStartedActivity returns the most recently started intent and removes it from the
        // record.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstLaunchGoesThroughTheGuideToTheMainScreen() {
        // A first launch sends the splash to the help guide.
        AppPreferences.firstLaunch = true
        val next = runSplash()
        assertEquals(HelpOneActivity::class.java.name, next.component!!.className)
        var page: Activity = open(HelpOneActivity::class.java, next)
        // Each page's next button moves on once its interstitial closes (the stand-in has no ad).
        var opened = emptyList<String>()
        // Each pass clicks btnNext, drains every intent the page started, and opens the newest
        // one, until the main screen is reached.
        while (page !is MainActivity) {
            page.findViewById<android.view.View>(R.id.btnNext).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Most recent first: the page opened last is the one on top.
            val started = generateSequence { shadowOf(page).nextStartedActivity }.toList()
            opened = started.map { it.component!!.className }
            val following = started.first()
            @Suppress("UNCHECKED_CAST")
            page = open(Class.forName(following.component!!.className) as Class<Activity>, following)
        }
        // Page four opens the main screen once, and only on the first launch.
        assertEquals(listOf(MainActivity::class.java.name), opened)
        assertFalse(AppPreferences.firstLaunch)
    }

    @Test
    fun laterLaunchOpensTheMainScreen() {
        // With the flag cleared, the splash skips the guide and opens MainActivity directly.
        AppPreferences.firstLaunch = false
        val next = runSplash()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        open(MainActivity::class.java, next)
    }
}
