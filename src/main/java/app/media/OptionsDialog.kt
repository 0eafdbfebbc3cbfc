/*
 * Dialog in the CustomDialog style whose confirm, cancel and close buttons each get a listener
 * holding this dialog; the owner sets the three nullable callbacks.
 */
package app.media

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.databinding.OptionsDialogBinding
import com.lorvovia.smartcast.R

class OptionsDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
  var onCloseClick: (() -> Unit)? = null
  var onConfirmClick: (() -> Unit)? = null
  var onCancelClick: (() -> Unit)? = null

  /**
   * Inflated at construction, so the views exist before onCreate, which runs on the first show.
   */
  private val binding = OptionsDialogBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    binding.confirm.setOnClickListener(ConfirmClickListener(this))
    binding.cancel.setOnClickListener(CancelClickListener(this))
    binding.close.setOnClickListener(CloseClickListener(this))
  }
}
