/*
 * Adds suspending handling of presentation events to the ad state contract, and redeclares
 * getPresentationStatus so it keeps its retained-signature annotation here.
 */
package app.presentation;

import com.draratix.android.sdk.annotation.RetainMethodSignature;

import app.ui.PresentationEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Ad presentation component.
 */
public interface AdPresentationView extends AdPresentationSource {
    Object handleEvent(PresentationEvent event, Continuation<? super Unit> callback);

    @Override
    @RetainMethodSignature
    String getPresentationStatus();
}
