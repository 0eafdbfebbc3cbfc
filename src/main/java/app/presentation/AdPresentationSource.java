package app.presentation;

import com.draratix.android.sdk.annotation.RetainMethodSignature;

/**
 * Holder of the current ad state.
 */
public interface AdPresentationSource {

    /**
     * Sets the current ad state.
     *
     * @param state ad state
     */
    void setAdState(AdState state);

    /**
     * Gets the current ad state.
     *
     * @return ad state canonical name
     */
    @RetainMethodSignature
    String getPresentationStatus();

}
