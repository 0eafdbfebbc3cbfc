/*
 * Gives every RecyclerView item the same right and bottom gap. Both values are in dp and are
 * converted to pixels on each offset query, and left and top are not set.
 */
package app.player

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class SpacingDecoration(
    val bottomSpacing: Int,
    val rightSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.right = SizeUtils.dp2px(rightSpacing.toFloat())
        outRect.bottom = SizeUtils.dp2px(bottomSpacing.toFloat())
    }
}
