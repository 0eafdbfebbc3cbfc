// Stand-in for the offer SDK's logger (com.draratix.android.sdk.utility.DraraTixLog): android.util.Log.
package com.draratix.android.sdk.utility

import android.util.Log

object DraraTixLog {
    private const val TAG = "DraraTix"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun v(message: String) {
        Log.v(TAG, message)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
