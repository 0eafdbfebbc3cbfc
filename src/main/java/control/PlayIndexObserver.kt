/*
 * Keeps the open queue dialog's highlight in step with the current index by swapping the adapter's
 * playIndex and scrolling to the new row. While the dialog is hidden, nothing is updated.
 */
package control

import com.lorvovia.smartcast.ui.control.ControlActivity

class PlayIndexObserver(private val receiver: ControlActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (receiver.queueDialog.isShowing) {
            val dialog = receiver.queueDialog
            // Skips -1 and indices past the adapter data, and acts only while the dialog shows.
            if (index != -1 && index < dialog.adapter.data.size) {
                val adapter = dialog.adapter
                // Example: moving from 2 to 5 rebinds rows 2 and 5 and scrolls to row 5; if the
                // old and new index are equal, that row is rebound twice.
                val oldIndex = adapter.playIndex
                adapter.playIndex = index
                // Rebinds the old and new rows so only the new one stays highlighted.
                adapter.notifyItemChanged(oldIndex)
                adapter.notifyItemChanged(adapter.playIndex)
                dialog.binding.recyclerView.smoothScrollToPosition(index)
            }
        }
    }
}
