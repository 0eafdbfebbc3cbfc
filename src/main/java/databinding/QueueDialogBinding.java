/*
 * Holds the cast queue dialog's frame root, its inner layout, the queue list and the count text.
 * The constructor stores the views it is given and checks none of them.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of dialog_queue (the cast queue dialog); QueueDialog looks them up. */
public final class QueueDialogBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout layout;
    public final RecyclerView recyclerView;
    public final TextView tvCount;

    public QueueDialogBinding(FrameLayout rootView, LinearLayout layout, RecyclerView recyclerView, TextView tvCount) {
        this.rootView = rootView;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.tvCount = tvCount;
    }

    /**
     * Returns the frame root that was passed in, not the inner layout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
