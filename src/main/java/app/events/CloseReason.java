/*
 * Enumerates the reasons an ad presentation can close, each with the string label it is reported
 * under. Labels mostly equal the constant names, but BACK_PRESSED, WEBVIEW_CRASHED and
 * VAST_VIDEO_DOES_NOT_EXIST carry different text.
 */
package app.events;

public enum CloseReason {

    BACK_PRESSED("BACK_PRESS"),
            PRESENT_DIALOG_OK("PRESENT_DIALOG_OK"),
            ERROR_DIALOG_OK("ERROR_DIALOG_OK"),
            CANCELLATION_DIALOG_OK("CANCELLATION_DIALOG_OK"),
            CANCELLATION_NO_DIALOG("CANCELLATION_NO_DIALOG"),
            ABORT("ABORT"),
            NATIVE_CLOSE_BUTTON("NATIVE_CLOSE_BUTTON"),
            COMPLETE_NO_THANK_YOU("COMPLETE_NO_THANK_YOU"),
            MRAID_CLOSE("MRAID_CLOSE"),
            CLOSE_AD("CLOSE_AD"),
            CRASHED("CRASHED"),
            WEBVIEW_CRASHED("WEBVIEW_CRASH"),
            SDK_REINIT_WHILE_SHOWING("SDK_REINIT_WHILE_SHOWING"),
            UNKNOWN("UNKNOWN"),
            VAST_VIDEO_DOES_NOT_EXIST("vastVideoDoesNotExist");

    /**
     * Use this rather than name() where the reported text matters.
     */
    public final String label;

    CloseReason(String str) {
        this.label = str;
    }

}
