/*
 * Dialog anchored to the bottom of the screen that lists CastPlayer.playlist through a
 * QueueAdapter, with drag reordering and analytics events. show() first copies the current play
 * index and playlist into the adapter. Because Dialog.show() runs onCreate on its first call, the
 * window, RecyclerView, touch helper and click wiring are set up after that data is in place.
 * Adapter clicks are forwarded to removeListener and playListener, which the owner supplies. Drags
 * pass through touchCallback to adapter.moveItem and then to onMovedListener.
 */
package control

import app.extractor.AnalyticsLogger
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.cast.CastPlayer
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.model.vo.MediaInfo
import databinding.QueueDialogBinding

class QueueDialog(context: Context) : Dialog(context, R.style.BottomSheetDialog) {
    // Binds the dialog layout; fails when a required child view is missing
    val binding: QueueDialogBinding = layoutInflater.inflate(R.layout.dialog_queue, null, false).let { view ->
        var missingId = R.id.llList
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llList)
        if (layout != null) {
            missingId = R.id.rvQueue
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvQueue)
            if (recyclerView != null) {
                missingId = R.id.tvCount
                val tvCount = ViewBindings.findChildViewById<TextView>(view, R.id.tvCount)
                if (tvCount != null) {
                    return@let QueueDialogBinding(view as FrameLayout, layout, recyclerView, tvCount)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val adapter by lazy { QueueAdapter() }
    /**
     * The flags allow dragging in all four directions and set no swipe flags, so no swipe gesture
     * is enabled.
     */
    var touchCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        }

        // Returning true tells ItemTouchHelper the move was accepted, which leads it to call
        // onMoved, where the data actually changes.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }


        override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
            // Current adapter positions are read from the holders, so the adapter swaps the same
            // slots the user is dragging between.
            adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
            onMovedListener?.invoke()
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            Log.e("action", "actoinState $actionState")
        }
    }

    /**
     * Called with the item the user chose to delete; this dialog does not remove it from any list
     * itself.
     */
    var removeListener: ((MediaInfo) -> Unit)? = null
    var playListener: ((Int) -> Unit)? = null
    /**
     * Called after each single drag step, so one long drag can fire it several times.
     */
    var onMovedListener: (() -> Unit)? = null

    override fun dismiss() {
        // The analytics event is logged after the window is closed.
        super.dismiss()
        AnalyticsLogger.logEvent(
            "QueuePageClick", Bundle().apply {
                putInt("code", 1)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.DialogAnimation)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setAnimation(null)

        // Attaching the helper enables the long-press drag that touchCallback permits.
        ItemTouchHelper(touchCallback).attachToRecyclerView(binding.recyclerView)

        // Delete clicks log code 3, position clicks code 2, dismissal code 1.
        adapter.deleteClickListener = {
            AnalyticsLogger.logEvent(
                "QueuePageClick", Bundle().apply {
                    putInt("code", 3)
                }
            )
            removeListener?.invoke(it)
            adapter.notifyDataSetChanged()
            binding.tvCount.text = adapter.data.size.toString()
        }

        adapter.positionClickListener = {
            AnalyticsLogger.logEvent(
                "QueuePageClick", Bundle().apply {
                    putInt("code", 2)
                }
            )
            playListener?.invoke(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun show() {
        // A null value, meaning nothing has been posted yet, leaves the previous highlight as it
        // was.
        val position = CastPlayer.playIndexData.value
        if (position != null) {
            val oldIndex = adapter.playIndex
            adapter.playIndex = position
            // Only the old and new rows are rebound; for example, moving from 2 to 5 refreshes
            // rows 2 and 5.
            adapter.notifyItemChanged(oldIndex)
            adapter.notifyItemChanged(adapter.playIndex)
        }
        // The adapter data is replaced with the current playlist on every show, so any earlier
        // order or removal is taken from CastPlayer each time.
        adapter.setNewInstance(CastPlayer.playlist)
        AnalyticsLogger.logEvent("QueuePageView", Bundle().apply {
            putInt("list_number", CastPlayer.playlist.size)
        })
        binding.tvCount.text = adapter.data.size.toString()
        // Called last so the count and data are set before the dialog becomes visible.
        super.show()
    }
}
