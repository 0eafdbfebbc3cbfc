/*
 * Handles taps on a TextView's linked text. A press on a clickable span selects that span's text.
 * A release on a URLSpan passes its URL to the listener and the event is consumed there. Other
 * actions, and touches that hit no span, fall through to LinkMovementMethod after any selection is
 * cleared.
 */
package app.media.cache

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * A custom [LinkMovementMethod] that intercepts link taps and delegates
 * to a [LinkClickListener] instead of launching the default browser.
 */
internal class LinkTouchMethod(
    private val listener: LinkClickListener
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event)
        }

        // The next steps turn view coordinates into layout coordinates. For example, a tap at x=50
        // with 10px left padding and scrollX 20 lands at x=60 in the text layout.
        var x = event.x.toInt()
        var y = event.y.toInt()

        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        // An empty range from off to off returns the spans that cover that character offset.
        val spans = buffer.getSpans(off, off, ClickableSpan::class.java)

        if (spans.isNotEmpty()) {
            when (action) {
                MotionEvent.ACTION_UP -> {
                    // Only the first span counts when several overlap. A clickable span that is
                    // not a URLSpan still consumes the release, but nothing is called for it.
                    val link = spans[0]
                    if (link is URLSpan) {
                        listener.onLinkedClicked(link.url)
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(spans[0]),
                        buffer.getSpanEnd(spans[0])
                    )
                }
            }
            return true
        } else {
            Selection.removeSelection(buffer)
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
