/*
 * Wraps the no-device view without looking up any child, so its only member is the root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view shown on the device screen when no device was found in time (layout_no_device). */
public final class LayoutNoDeviceBinding implements ViewBinding {
    private final View rootView;

    private LayoutNoDeviceBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Accepts any View and stores it as given, null included, since nothing here checks it.
     */
    public static LayoutNoDeviceBinding bind(View rootView) {
        return new LayoutNoDeviceBinding(rootView);
    }
}
