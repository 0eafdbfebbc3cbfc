/*
 * Callbacks for view data becoming ready and for a view attaching or detaching.
 */
package ui.view.listener;

import viewdata.ViewData;

import android.view.View;

public interface ViewListener {
    void onDataReady(ViewData viewData);
    void onViewAttached(View  view);
    void onViewDetached(View view);
}
