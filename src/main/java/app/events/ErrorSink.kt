/*
 * One-method contract for error reports: a numeric type, the message text and a numeric severity.
 */
package app.events

/** Receives the SDK's error reports. */
interface ErrorSink {
    fun reportError(draraTixErrorType: Int, errorMessage: String, severity: Int)
}
