package app.video.controls;

import android.view.View;

import df.l_2;

public final class ViewClickAdapter implements View.OnClickListener {
    public final l_2<? super View, se.l_2> listener;

    public ViewClickAdapter(l_2<? super View, se.l_2> listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Every click goes to listener.invoke with the clicked view.
        listener.invoke(view);
    }
}
