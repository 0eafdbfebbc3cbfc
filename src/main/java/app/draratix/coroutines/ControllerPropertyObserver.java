/*
 * Backs a boolean delegated property of the controller. After each assignment of true, it sets the
 * controller's F property to xb.b_2.a_2.b. Assigning false does nothing and does not undo an
 * earlier true.
 */
package app.draratix.coroutines;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ControllerPropertyObserver extends ObservableProperty {
    public final DraraTixBaseViewController controller;

    public ControllerPropertyObserver(Object initialValue, DraraTixBaseViewController controller) {
        super(initialValue);
        this.controller = controller;
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        // These casts throw ClassCastException if the property is ever given a non-Boolean value.
        boolean isCloseable = (boolean) newValue;
        boolean wasCloseable = (boolean) oldValue;
        if (isCloseable) {
            DraraTixBaseViewController controller = this.controller;
            xb.b_2.a_2 instance = xb.b_2.a_2.b;
            controller.F.setValue(controller, DraraTixBaseViewController.O[1], instance);
        }
    }
}
