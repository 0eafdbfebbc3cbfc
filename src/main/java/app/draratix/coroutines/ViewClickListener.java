package app.draratix.coroutines;

import android.view.View;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.lorvovia.smartcast.ui.main.MainActivity;
import com.lorvovia.smartcast.ui.media.MediaListActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The owner's type must match kind: 0 needs a DraraTixBaseViewController, any other value a
 * MainActivity. A mismatch only shows up as a ClassCastException on click.
 */
public final class ViewClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int kind;
    public final Object owner;

    public ViewClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                DraraTixBaseViewController controller = (DraraTixBaseViewController) owner;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                BuildersKt.launch(controller, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UseCustomCloseJob(controller, null));
                break;
            }

            default: {
                MainActivity mainActivity = (MainActivity) owner;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The click is tracked before the list opens, so it is recorded even if
                // openMediaList fails.
                mainActivity.trackPageClick("local_files");
                mainActivity.openMediaList(MediaListActivity.MEDIA_TYPE_VIDEO);
            }
        }
    }
}
