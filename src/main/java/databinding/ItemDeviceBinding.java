/*
 * Inflates one row of the device list and keeps its name text. There is no parentless overload, so
 * a parent must always be passed, with attachToParent false for rows that a RecyclerView adds
 * itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvovia.smartcast.R;

/** A row of the device list (item_device). */
public final class ItemDeviceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvDeviceName;

    private ItemDeviceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvDeviceName = ViewBindings.findChildViewById(rootView, R.id.tvDeviceName);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row layout's root must be a LinearLayout for this cast to succeed. tvDeviceName is
        // null if the row lacks that id.
        return new ItemDeviceBinding((LinearLayout) inflater.inflate(R.layout.item_device, parent, attachToParent));
    }
}
