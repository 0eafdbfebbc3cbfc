/*
 * Inflates the local player layout and holds typed references to its controls, player views and
 * speed list. inflate creates the hierarchy and passes its root to the private constructor, which
 * looks every child up once. Callers then use the public fields and getRoot. The fields are final,
 * so they keep the views found at inflation for the binding's whole life.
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
import com.lorvovia.smartcast.common.widget.ControlWidget;
import com.lorvovia.smartcast.common.widget.MyVideoView;
import com.lorvovia.smartcast.common.widget.PlaybackView;

/** The views of activity_play (the local player screen). */
public final class ActivityPlayBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ControlWidget controlWidget;
    public final ImageView ivBack;
    public final ImageView ivCast;
    public final ImageView ivFullscreen;
    public final ImageView ivPlay;
    public final ImageView ivRestart;
    public final ImageView ivRotate;
    public final ImageView ivVolume;
    public final View placeholderView;
    public final PlaybackView playbackView;
    public final FrameLayout playerContainer;
    public final RecyclerView rvSpeed;
    public final TextView speedLabel;
    public final TextView tvTitle;
    public final MyVideoView vvPlay;

    /**
     * Lookups go through ViewBindings.findChildViewById, which searches rootView's descendants and
     * gives null for an absent id. The generic result is cast at each assignment, so a view whose
     * class differs from its field, such as a custom widget swapped in the layout, throws
     * ClassCastException when the binding is built.
     */
    private ActivityPlayBinding(LinearLayout rootView) {
        this.rootView = rootView;
        controlWidget = ViewBindings.findChildViewById(rootView, R.id.controlWidget);
        ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        ivCast = ViewBindings.findChildViewById(rootView, R.id.ivCast);
        ivFullscreen = ViewBindings.findChildViewById(rootView, R.id.ivFullscreen);
        ivPlay = ViewBindings.findChildViewById(rootView, R.id.ivPlay);
        ivRestart = ViewBindings.findChildViewById(rootView, R.id.ivRestart);
        ivRotate = ViewBindings.findChildViewById(rootView, R.id.ivRotate);
        ivVolume = ViewBindings.findChildViewById(rootView, R.id.ivVolume);
        placeholderView = ViewBindings.findChildViewById(rootView, R.id.placeholderView);
        playbackView = ViewBindings.findChildViewById(rootView, R.id.playbackView);
        playerContainer = ViewBindings.findChildViewById(rootView, R.id.playerContainer);
        rvSpeed = ViewBindings.findChildViewById(rootView, R.id.rvSpeed);
        speedLabel = ViewBindings.findChildViewById(rootView, R.id.speedLabel);
        tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        vvPlay = ViewBindings.findChildViewById(rootView, R.id.vvPlay);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and does not attach, so the caller must place the returned root itself.
     */
    public static ActivityPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout's root must be a LinearLayout, as both this cast and the constructor's
        // parameter require.
        View root = inflater.inflate(R.layout.activity_play, parent, attachToParent);
        return new ActivityPlayBinding((LinearLayout) root);
    }
}
