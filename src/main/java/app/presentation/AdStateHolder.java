/*
 * Stores the current ad state, starting at not presenting, logs each change, and reports the
 * state's name as the presentation status.
 */
package app.presentation;

import com.draratix.android.sdk.utility.DraraTixLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad state holder.
 */
public final class AdStateHolder implements AdPresentationSource {

    /**
     * Current ad state.
     */
    public AdState adState = AdState.NotPresenting.instance;

    @Override
    public void setAdState(AdState adState) {
        // Null is rejected before assignment, so the state never becomes null.
        Intrinsics.checkNotNullParameter(adState, "adState");
        this.adState = adState;
        DraraTixLog.d(Intrinsics.stringPlus("Ad State set to:  ", adState.name));
    }

    @Override
    public String getPresentationStatus() {
        return adState.name;
    }
}
