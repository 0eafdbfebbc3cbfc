/*
 * Lists playback speeds as text and marks the row equal to currentSpeed with the selected color
 * and a visible mark. Each bound row gets a SpeedClickListener built from this adapter and that
 * row's speed. createBinding builds the item binding by hand from the inflated layout.
 */
package app.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import adapter.BaseAdapter
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.VBViewHolder
import databinding.ItemSpeedBinding

class SpeedAdapter : BaseAdapter<Float, ItemSpeedBinding>() {

    var speedListener: ((speed: Float) -> Unit)? = null
    var currentSpeed = 1F
    override fun convert(holder: VBViewHolder<ItemSpeedBinding>, speed: Float) {

        holder.binding.speedText.text = "$speed"
            // This is exact float equality, so with currentSpeed 1F only the 1.0 row matches. Both
            // branches set the color and the mark, so a recycled row drops an old highlight.
            if (currentSpeed == speed) {
                holder.binding.speedText.setTextColor(
                    context.resources.getColor(
                        R.color.bg_button_selected
                    )
                )
                holder.binding.selectedMark.visibility = View.VISIBLE
            } else {
                holder.binding.speedText.setTextColor(context.resources.getColor(R.color.ink_primary))
                holder.binding.selectedMark.visibility = View.INVISIBLE
            }

        holder.itemView.setOnClickListener(SpeedClickListener(this, speed))


    }

    // Binds the item layout by hand and reports the first missing view by its resource name
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSpeedBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_speed, parent, false)
        // missingId follows the lookup, so a missing tvSpeed is reported first, and vSelected is
        // reported only once tvSpeed has been found.
        var missingId = R.id.tvSpeed
        val speedText = ViewBindings.findChildViewById<TextView>(view, R.id.tvSpeed)
        if (speedText != null) {
            missingId = R.id.vSelected
            val selectedMark = ViewBindings.findChildViewById<View>(view, R.id.vSelected)
            if (selectedMark != null) {
                // The layout root must be a ConstraintLayout, or this cast throws.
                return ItemSpeedBinding(view as ConstraintLayout, speedText, selectedMark)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
