/*
 * Inflates the playlist layout and keeps its count text, back button and playlist view as final
 * fields, found once after inflation. getRoot returns the LinearLayout root for the screen to
 * show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvovia.smartcast.R;

/** The views of activity_play_list (the playlist screen). */
public final class ActivityPlayListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView countText;
    public final ImageView ivBack;
    public final RecyclerView rvPlaylist;

    /**
     * If any of the three ids is missing from the layout, its field is left null, because
     * findChildViewById returns null instead of throwing.
     */
    private ActivityPlayListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        countText = ViewBindings.findChildViewById(rootView, R.id.countText);
        ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        rvPlaylist = ViewBindings.findChildViewById(rootView, R.id.rvPlaylist);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent and no attaching, the caller must add the returned root to its window or
     * container itself.
     */
    public static ActivityPlayListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPlayListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_play_list, parent, attachToParent);
        return new ActivityPlayListBinding((LinearLayout) root);
    }
}
