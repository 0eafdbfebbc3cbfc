// Stand-in for the com.event.sdk analytics SDK's flush reasons.
package com.event.sdk.model.enums;

public enum FlushReason {
    EVENT_THRESHOLD,
    SESSION_CHANGE,
    TIMER
}
