// Stand-in for the offer SDK's consent state.
package com.draratix.android.sdk.consent

enum class ConsentStatus {
    CONSENT_STATUS_UNKNOWN
}
