/*
 * Because this is an object, repeatOne is a single process-wide flag that starts false and
 * outlives any one screen.
 */
package control

import android.view.View

/**
 * Switches repeat-one on and off: while on, an item that finishes is cast again instead of the next one
 * (PlayStateCallback reads [repeatOne]). The button is selected while on.
 */
object RepeatModeClickListener : View.OnClickListener {
    @JvmField
    var repeatOne = false

    override fun onClick(v: View?) {
        repeatOne = !repeatOne
        v?.isSelected = repeatOne
    }
}
