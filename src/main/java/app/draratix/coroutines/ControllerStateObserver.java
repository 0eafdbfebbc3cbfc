/*
 * Backs a delegated property holding an xb.b_2 value. After every assignment, including one that
 * repeats the current value, it passes the new value to g on the controller's p field.
 */
package app.draratix.coroutines;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ControllerStateObserver extends ObservableProperty {
    public final DraraTixBaseViewController controller;

    public ControllerStateObserver(Object initialValue, DraraTixBaseViewController controller) {
        super(initialValue);
        this.controller = controller;
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        // A value of another type throws here, after ObservableProperty has already stored it.
        xb.b_2 newState = (xb.b_2) newValue;
        xb.b_2 oldState = (xb.b_2) oldValue;
        this.controller.p.g(newState);
    }
}
