/*
 * Ticks every 100 ms against the activity's binding, which must be a SplashBinding;
 * AppPreferences.firstLaunch is read only when the countdown ends.
 */
package startup

import android.content.Intent
import android.os.CountDownTimer
import ad.callback.OpenAdHolder
import ad.callback.OnCloseForwarder
import bindings.SplashBinding
import com.lorvovia.smartcast.ui.help.HelpOneActivity
import com.lorvovia.smartcast.ui.main.MainActivity
import com.lorvovia.smartcast.ui.splash.SplashActivity
import preferences.AppPreferences

/**
 * The splash's countdown: each tick moves the progress on; at the end the open ad is shown and,
 * once it closes, the guide opens on the first launch and the main screen on later ones.
 */
class SplashCountdown(private val activity: SplashActivity, private val millis: Long) :
    CountDownTimer(millis, 100) {

    override fun onTick(millisUntilFinished: Long) {
        val binding = activity.binding as SplashBinding
        // Elapsed share as a whole percent, in Long before toInt: millis 3000 with 1200 left gives
        // 1800 * 100 / 3000 = 60.
        val percent = ((millis - millisUntilFinished) * 100 / millis).toInt()
        binding.progressBar.progress = percent
        binding.textView.text = "$percent%"
    }

    /**
     * The bar is forced to 100 since the last tick can come before zero; the text keeps its last
     * value.
     */
    override fun onFinish() {
        (activity.binding as SplashBinding).progressBar.progress = 100
        val openNext = {
            val next = if (AppPreferences.firstLaunch) HelpOneActivity::class.java else MainActivity::class.java
            activity.startActivity(Intent(activity, next))
            activity.finish()
        }
        // With an ad held, openNext waits for its close; finish then removes the splash so back
        // does not return to it.
        val openAd = OpenAdHolder.instance
        if (openAd != null) {
            openAd.show(activity, "open_splash", OnCloseForwarder(openNext))
        } else {
            openNext()
        }
    }
}
