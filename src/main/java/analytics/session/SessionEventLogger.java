/*
 * Builds SessionStart and SessionEnd events, each with a Bundle of the session id and screen name
 * plus one extra field, and sends both through the private log method to EventCollector's shared
 * instance.
 */
package analytics.session;

import android.os.Bundle;

import com.event.sdk.model.AppEvent;
import com.event.sdk.model.ScreenInfo;
import com.event.sdk.model.SessionInfo;

/**
 * Logs the start and the end of a session as events.
 */
public class SessionEventLogger {
    public static final SessionEventLogger instance = new SessionEventLogger();

    public static SessionEventLogger getInstance() {
        return instance;
    }

    public void startSession(SessionInfo session, ScreenInfo screen) {
        Bundle bundle = new Bundle();
        // The session, its id and the screen must be non-null; the id's toString is stored as
        // session_id.
        bundle.putString("session_id", session.getSessionId().toString());
        bundle.putBoolean("resume_from_background", session.isResumeFromBackground());
        bundle.putString("screen_name", screen.getName());
        log("SessionStart", bundle);
    }

    public void endSession(SessionInfo session, ScreenInfo screen) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", session.getSessionId().toString());
        // End events carry the session's last event time in place of the resume flag.
        bundle.putLong("last_event_time", session.getSessionLastEventTime());
        bundle.putString("screen_name", screen.getName());
        log("SessionEnd", bundle);
    }

    private void log(String name, Bundle bundle) {
        AppEvent event = new AppEvent();
        event.setEvent(name);
        // Both session events go in with cat 0.
        event.setCat(0);
        event.setData(bundle);
        EventCollector.getInstance().addEvent(event);
    }
}
