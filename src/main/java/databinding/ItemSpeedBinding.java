/*
 * Holds one speed-list row: its root, the speed text and a selection mark view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of item_speed (a row of the player's speed list); SpeedAdapter looks them up. */
public final class ItemSpeedBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView speedText;
    public final View selectedMark;

    /**
     * Stores the views as given without checking them, so the caller finds them and decides
     * whether any may be null.
     */
    public ItemSpeedBinding(ConstraintLayout rootView, TextView speedText, View selectedMark) {
        this.rootView = rootView;
        this.speedText = speedText;
        this.selectedMark = selectedMark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
