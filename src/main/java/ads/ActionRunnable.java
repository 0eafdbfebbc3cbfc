/*
 * Runs one of two deferred tasks chosen by mode. With mode 0 the target is an InterstitialManager
 * and the argument a ShowAction. The action runs, and then the manager's loading dialog is
 * dismissed if it is showing; InterstitialManager.showWithLoading posts this task 1500 ms after it
 * opens that dialog. Any other mode casts the target to SessionManager and the argument to
 * Activity. It replaces the manager's ScreenInfo with one built from the activity and linked to
 * the previous screen, then starts, keeps or restarts the session and writes it to disk.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import com.event.sdk.model.ScreenInfo;
import com.event.sdk.model.SessionInfo;

import adapi.AdController;
import analytics.session.SessionManager;
import analytics.session.SessionEventLogger;

import java.util.Objects;
import java.util.UUID;

// Mode 0 runs a show action and closes the loading dialog; any other mode records screen and session data for an activity.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 for show-and-dismiss, every other value for screen and session
     * recording. The casts in run throw ClassCastException if target and argument do not match the
     * mode.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    public ActionRunnable(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                InterstitialManager interstitialManager = (InterstitialManager) this.target;
                AdController.ShowAction showAction = (AdController.ShowAction) this.argument;
                Objects.requireNonNull(interstitialManager);
                // The action runs before the dialog is touched. An exception from execute is not
                // caught here, while one from the dismiss is only printed.
                showAction.execute();
                try {
                    Dialog loadingDialog = interstitialManager.loadingDialog;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        interstitialManager.loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            default:
                SessionManager sessionManager = (SessionManager) this.target;
                Activity activity = (Activity) this.argument;
                Objects.requireNonNull(sessionManager);
                // The screen name is the activity's simple class name and the title is its current
                // title. The URI is the intent's data as a string, or empty when the intent
                // carries none.
                String screenName = activity.getClass().getSimpleName();
                String screenTitle = activity.getTitle().toString();
                Uri data = activity.getIntent().getData();

                if (sessionManager.screen == null) {
                    sessionManager.screen = new ScreenInfo();
                    sessionManager.screen.setName(screenName);
                    sessionManager.screen.setTitle(screenTitle);
                    sessionManager.screen.setUri(data != null ? data.toString() : "");
                } else {
                    // The old screen's id, name and title are read before the field is replaced,
                    // so the new ScreenInfo can point back to the screen it follows.
                    UUID previousId = sessionManager.screen.getId();
                    String previousName = sessionManager.screen.getName();
                    String previousTitle = sessionManager.screen.getTitle();
                    sessionManager.screen = new ScreenInfo();
                    sessionManager.screen.setName(screenName);
                    sessionManager.screen.setTitle(screenTitle);
                    sessionManager.screen.setUri(data != null ? data.toString() : "");
                    sessionManager.screen.setPreId(previousId);
                    sessionManager.screen.setPreName(previousName);
                    sessionManager.screen.setPreTitle(previousTitle);
                }

                long now = System.currentTimeMillis();
                // There are three session cases. With no session, one is created, marked as not
                // resumed from background, and started. With a nonzero last event time more than
                // 60000 ms old, the old session ends and a new one marked as resumed starts.
                // Otherwise the current session continues, and a last event time of 0 always keeps
                // it. Example: last event at 10000 and now at 75000 gives a gap of 65000, so a new
                // session starts; now at 40000 keeps it.
                if (sessionManager.session == null) {
                    sessionManager.session = new SessionInfo();
                    sessionManager.session.setResumeFromBackground(false);
                    SessionEventLogger.getInstance().startSession(sessionManager.session != null ? sessionManager.session : new SessionInfo(), sessionManager.screen != null ? sessionManager.screen : new ScreenInfo());
                } else if (sessionManager.session.getSessionLastEventTime().longValue() != 0L
                        && now - (sessionManager.session.getSessionLastEventTime() != null ? sessionManager.session.getSessionLastEventTime().longValue() : 0L) > 60000L) {
                    // More than a minute since the last event: end the session and start a new one.
                    SessionEventLogger.getInstance().endSession(sessionManager.session != null ? sessionManager.session : new SessionInfo(), sessionManager.screen != null ? sessionManager.screen : new ScreenInfo());
                    sessionManager.session = new SessionInfo();
                    sessionManager.session.setResumeFromBackground(true);
                    SessionEventLogger.getInstance().startSession(sessionManager.session != null ? sessionManager.session : new SessionInfo(), sessionManager.screen != null ? sessionManager.screen : new ScreenInfo());
                }

                // Every call stamps the session with now and persists it, whichever branch ran, so
                // the next call measures its gap from this moment.
                sessionManager.session.setSessionLastEventTime(now);
                sessionManager.session.writeSessionToDisk();
        }

    }
}
