// Stand-in for the offer SDK's main-thread assertion: reports a call off the main thread to the
// error controller it was given.
package com.draratix.android.sdk.assert_

import android.os.Looper
import app.events.ErrorSink

interface ThreadAssert {
    fun runningOnMainThread()

    fun setClientErrorController(controller: ErrorSink)
}

class DefaultThreadAssert : ThreadAssert {
    private var errorController: ErrorSink? = null

    override fun runningOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            errorController?.reportError(1, "Not running on the main thread: ${Thread.currentThread().name}", 4)
        }
    }

    override fun setClientErrorController(controller: ErrorSink) {
        errorController = controller
    }
}
