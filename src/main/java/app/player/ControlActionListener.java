/*
 * Keeps the play activity in a public final field so the widget's callbacks can reach it; the
 * constructor is the only logic here.
 */
package app.player;

import com.lorvovia.smartcast.common.widget.ControlWidget;
import com.lorvovia.smartcast.ui.play.PlayActivity;

/**
 * Holds the play activity for control widget actions; it declares no handler methods of its own.
 */
public final class ControlActionListener implements ControlWidget.OnActionListener {
    public final PlayActivity activity;

    public ControlActionListener(PlayActivity activity) {
        this.activity = activity;
    }
}
