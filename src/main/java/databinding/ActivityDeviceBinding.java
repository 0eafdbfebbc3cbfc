/*
 * Inflates the device screen layout and keeps typed references to its views, so the screen reaches
 * them without its own lookups. Either inflate overload creates the hierarchy and hands its root
 * to the private constructor, which finds each child by id once. getRoot then returns that same
 * root for the activity to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvovia.smartcast.R;

/** The views of activity_device (the device screen). */
public final class ActivityDeviceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout flNative;
    public final ImageView ivBack;
    public final ImageView ivConnect;
    public final ImageView ivWifi;
    public final LayoutNoDeviceBinding layoutNoDevice;
    public final LinearLayout llLoading;
    public final RecyclerView rvDevice;
    public final TextView tvWifiStatus;

    /**
     * Each child is searched below rootView with ViewBindings.findChildViewById, which yields null
     * when no descendant carries the id. The result is cast to the field's type at assignment, so
     * a view of another class throws ClassCastException here.
     */
    private ActivityDeviceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        flNative = ViewBindings.findChildViewById(rootView, R.id.flNative);
        ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        ivConnect = ViewBindings.findChildViewById(rootView, R.id.ivConnect);
        ivWifi = ViewBindings.findChildViewById(rootView, R.id.ivWifi);
        // The found include is wrapped in LayoutNoDeviceBinding, which only stores it as its root
        // and looks up nothing inside it.
        layoutNoDevice = LayoutNoDeviceBinding.bind(ViewBindings.findChildViewById(rootView, R.id.layoutNoDevice));
        llLoading = ViewBindings.findChildViewById(rootView, R.id.llLoading);
        rvDevice = ViewBindings.findChildViewById(rootView, R.id.rvDevice);
        tvWifiStatus = ViewBindings.findChildViewById(rootView, R.id.tvWifiStatus);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device, parent, attachToParent);
        return new ActivityDeviceBinding((LinearLayout) root);
    }
}
