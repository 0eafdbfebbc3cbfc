/*
 * Holds one cast queue row: the root, an inner item layout, the background, delete and thumbnail
 * images, and the title text.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of item_queue (a row of the cast queue); QueueAdapter looks them up. */
public final class QueueItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout itemLayout;
    public final ImageView ivBackground;
    public final ImageView ivDelete;
    public final ImageView ivThumbnail;
    public final TextView tvTitle;

    /**
     * Every view comes from the caller and is stored as it is. Two ConstraintLayouts and three
     * ImageViews share types, so their order in the call alone decides which field gets which
     * view.
     */
    public QueueItemBinding(ConstraintLayout rootView, ConstraintLayout itemLayout, ImageView ivBackground,
                            ImageView ivDelete, ImageView ivThumbnail, TextView tvTitle) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivBackground = ivBackground;
        this.ivDelete = ivDelete;
        this.ivThumbnail = ivThumbnail;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
