package app.player

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.Dimens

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
        outRect.right = Dimens.dpToPx(rightSpacing)
        outRect.bottom = Dimens.dpToPx(bottomSpacing)
    }
}
