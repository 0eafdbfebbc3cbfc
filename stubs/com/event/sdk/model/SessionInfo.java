// Stand-in for the com.event.sdk analytics SDK's session record; "disk" is a slot in memory.
package com.event.sdk.model;

import java.util.UUID;

public class SessionInfo {
    private static volatile SessionInfo stored;

    private final UUID sessionId = UUID.randomUUID();
    private volatile long sessionLastEventTime;
    private volatile boolean resumeFromBackground;

    public static SessionInfo getStoredSessionInfo() {
        return stored;
    }

    public static void clearSavedSessionFromDisk() {
        stored = null;
    }

    public void writeSessionToDisk() {
        stored = this;
    }

    public UUID getSessionId() {
        return sessionId;
    }

    public Long getSessionLastEventTime() {
        return sessionLastEventTime;
    }

    public void setSessionLastEventTime(long time) {
        this.sessionLastEventTime = time;
    }

    public boolean isResumeFromBackground() {
        return resumeFromBackground;
    }

    public void setResumeFromBackground(boolean resumeFromBackground) {
        this.resumeFromBackground = resumeFromBackground;
    }
}
