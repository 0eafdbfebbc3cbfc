/*
 * Adapts a Kotlin function to View.OnClickListener; each click passes the clicked view to the
 * function, and its Unit result is ignored.
 */
package app.video.controls;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewClickAdapter implements View.OnClickListener {
    public final Function1<? super View, kotlin.Unit> listener;

    public ViewClickAdapter(Function1<? super View, kotlin.Unit> listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.invoke(view);
    }
}
