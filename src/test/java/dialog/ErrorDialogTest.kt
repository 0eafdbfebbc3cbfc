/*
 * Runs ErrorDialog under Robolectric against a real Activity and reads what it shows through the
 * shadow of the latest alert dialog. The first test covers the message, the close callback and the
 * message shown when there is no network. The second covers how the dialog hands back a provider
 * and wraps the context from an outer Provider.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import provider.Provider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Reads the text of the alert dialog shown most recently, so it has to follow a showError
     * call.
     */
    private fun message() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun errorDialogShowsTheRightMessageAndRunsTheCallbackOnOk() {
        var closed = 0
        val dialog = ErrorDialog()
        dialog.showError(activity) { closed++ }
        assertEquals("The ad could not be shown.", message())
        assertTrue(dialog.isDialogShowing())

        // The close callback is attached to the negative button. The main looper is idled so that
        // any work posted by the click runs before closed is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closed)
        dialog.dismissDialog()
        assertFalse(dialog.isDialogShowing())

        // With no active network, the dialog switches to the no-connection message.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        dialog.showError(activity) {}
        assertTrue(message().startsWith("No internet connection"))
    }

    @Test
    fun providerGivesTheDialogAndWrapsTheOuterContext() {
        val outer = object : Provider {
            override fun getProvider() = ErrorDialog()
            override fun createDialogContext(): Any = activity
        }
        val dialog = ErrorDialog(outer)
        assertSame(dialog, dialog.getProvider())
        assertSame(activity, (dialog.createDialogContext() as ContextHolder).context)
        // Without an outer provider there is no context to wrap, and createDialogContext throws
        // NullPointerException.
        assertThrows(NullPointerException::class.java) { ErrorDialog().createDialogContext() }
    }
}
