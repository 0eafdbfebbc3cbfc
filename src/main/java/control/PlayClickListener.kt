/*
 * Reads the position at click time, so it is current even after rows move; a row being removed
 * gives -1, which is passed on as well.
 */
package control

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A queue row: hands the row's position to the adapter's position listener. */
class PlayClickListener(private val adapter: QueueAdapter, private val holder: RecyclerView.ViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.positionClickListener?.invoke(holder.adapterPosition)
    }
}
