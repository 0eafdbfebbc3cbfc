/*
 * Sort-order dialog for one media type. Showing it logs an OrderPopupView analytics event tagged
 * image, video or audio. Its radio group and buttons get listeners tied to this dialog.
 */
package app.media

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.databinding.OrderTypeDialogBinding
import app.extractor.AnalyticsLogger
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.MEDIA_TYPE_AUDIO
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.MEDIA_TYPE_IMAGE
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.MEDIA_TYPE_VIDEO

class OrderTypeDialog(private val type: Int, context: Context) : Dialog(context, R.style.CustomDialog) {
  var selectedType = 0

  /**
   * These have the same (Int) -> Unit shape as OnSortSelected and OnSortReverseSelected, which
   * take the chosen sort option.
   */
  var onTypeSelected: ((Int) -> Unit)? = null
  var onReverseTypeSelected: ((Int) -> Unit)? = null

  private val binding: OrderTypeDialogBinding = OrderTypeDialogBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    // onCreate runs once per instance, on the first show, so showing the same dialog again logs no
    // second event; a type outside the three constants logs nothing.
    when (type) {
      MEDIA_TYPE_IMAGE -> {
        val params = Bundle()
        params.putString("type", "image")
        AnalyticsLogger.logEvent("OrderPopupView", params)
      }
      MEDIA_TYPE_VIDEO -> {
        val params = Bundle()
        params.putString("type", "video")
        AnalyticsLogger.logEvent("OrderPopupView", params)
      }
      MEDIA_TYPE_AUDIO -> {
        val params = Bundle()
        params.putString("type", "audio")
        AnalyticsLogger.logEvent("OrderPopupView", params)
      }
    }

    // The listeners receive this dialog, so they can reach selectedType and the onTypeSelected and
    // onReverseTypeSelected callbacks.
    binding.group.setOnCheckedChangeListener(OrderTypeCheckedChangeListener(this))
    binding.confirm.setOnClickListener(OrderTypeConfirmClickListener(this))
    binding.cancel.setOnClickListener(OrderTypeCancelClickListener(this))
  }
}
