/*
 * Holds the control screen's views, each found once by id under a LinearLayout root. The inflate
 * overloads inflate activity_control and wrap the result, and getRoot hands that root back.
 */
package wc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvovia.smartcast.R;

/** The views of activity_control (the cast control screen). */
public final class ActivityControlBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout flNative;
    public final ImageView ivBack;
    public final ImageView ivList;
    public final ImageView ivNext;
    public final ImageView ivPlay;
    public final ImageView ivPrevious;
    public final ImageView ivRepeat;
    public final SeekBar seekBar;
    public final TextView tvDevice;
    public final TextView tvDuration;
    public final TextView tvPosition;
    public final TextView tvTitle;

    private ActivityControlBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches below the root and yields null when the layout has no view with
        // that id, so any of these fields may be null.
        flNative = ViewBindings.findChildViewById(rootView, R.id.flNative);
        ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        ivList = ViewBindings.findChildViewById(rootView, R.id.ivList);
        ivNext = ViewBindings.findChildViewById(rootView, R.id.ivNext);
        ivPlay = ViewBindings.findChildViewById(rootView, R.id.ivPlay);
        ivPrevious = ViewBindings.findChildViewById(rootView, R.id.ivPrevious);
        ivRepeat = ViewBindings.findChildViewById(rootView, R.id.ivRepeat);
        seekBar = ViewBindings.findChildViewById(rootView, R.id.seekBar);
        tvDevice = ViewBindings.findChildViewById(rootView, R.id.tvDevice);
        tvDuration = ViewBindings.findChildViewById(rootView, R.id.tvDuration);
        tvPosition = ViewBindings.findChildViewById(rootView, R.id.tvPosition);
        tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityControlBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_control, parent, attachToParent);
        // The cast requires the returned view to be a LinearLayout; anything else throws
        // ClassCastException.
        return new ActivityControlBinding((LinearLayout) root);
    }
}
