/*
 * A LinearLayout with an empty listener interface and a nullable listener slot; the widget itself
 * never calls the listener.
 */
package com.lorvovia.smartcast.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The player's button bar; it keeps the screen that acts on its buttons. */
class ControlWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnActionListener

    var onActionListener: OnActionListener? = null
}
