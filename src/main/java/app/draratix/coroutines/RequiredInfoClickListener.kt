/*
 * Handles clicks for two unrelated cases, chosen by id: id 0 validates and submits a
 * required-information form, and any other id forwards a list item to a media adapter's click
 * callback. For the form, each RequiredInfoItem is found in formContainer by using the item itself
 * as the view tag, read according to its subtype, and collected into a name-to-value map.
 * Validation stops at the first empty or out-of-range field. A valid form is submitted at most
 * once, guarded by requestSent, on a coroutine launched from requiredInfoController, and the
 * activity then finishes; otherwise a toast explains why nothing was sent.
 */
package app.draratix.coroutines

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.applovin.mediation.adapters.hyprmx.R
import com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.launch
import app.media.MediaAdapter
import app.model.ListItem
import app.requiredinfo.NumberRequiredInfo
import app.requiredinfo.RadioRequiredInfo
import app.requiredinfo.RequiredInfoItem
import app.requiredinfo.TextRequiredInfo

/**
 * self and data are untyped and cast by id: id 0 expects a DraraTixRequiredInformationActivity and
 * a List<RequiredInfoItem>, any other id a MediaAdapter and a ListItem, and a mismatch throws
 * ClassCastException on click.
 */
class RequiredInfoClickListener(
    @JvmField val self: Any,
    @JvmField val data: Any,
    @JvmField val id: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                (self as DraraTixRequiredInformationActivity).run {
                    // List order is validation order, and the first failing item ends the loop.
                    val requiredInformation = data as List<RequiredInfoItem>
                    val resultMap = hashMapOf<String, String>()
                    // Stays true only if every item yields a non-empty, in-range value; an empty
                    // list leaves it true and submits an empty map.
                    var errorFree = true
                    for (requiredInformationItem in requiredInformation) {
                        // Each branch returns the raw text for the item, or null when nothing was
                        // chosen or the subtype is unknown.
                        val value: String? = when (requiredInformationItem) {
                            is TextRequiredInfo ->
                                formContainer.findViewWithTag<EditText>(requiredInformationItem)
                                    .text.toString()
                            is RadioRequiredInfo -> {
                                val radioGroup =
                                    formContainer.findViewWithTag<RadioGroup>(requiredInformationItem)

                                // Stays null when no button is checked, which the emptiness check
                                // below treats as missing input.
                                var radioGroupValue: String? = null
                                for (i in 0 until radioGroup.childCount) {
                                    val radioButton = radioGroup.getChildAt(i) as RadioButton
                                    if (radioButton.isChecked) {
                                        // The checked button's tag holds the submitted value, not
                                        // its label, and a tag that is not a String throws
                                        // ClassCastException.
                                        radioGroupValue = radioButton.tag as String
                                        break
                                    }
                                }
                                radioGroupValue
                            }
                            is NumberRequiredInfo -> {
                                (formContainer.findViewWithTag(requiredInformationItem) as LinearLayout)
                                    .findViewById<EditText>(R.id.draratix_editText)!!
                                    .text.toString()
                            }
                            else -> {
                                // Unknown subtypes yield null, so the form cannot pass while such
                                // an item is in the list.
                                DraraTixLog.e("Requirement type not supported")
                                null
                            }

                        }
                        // Missing input ends the loop at once, so later fields are not read; no
                        // field error is shown for it, only the toast below.
                        if (value.isNullOrEmpty()) {
                            DraraTixLog.v("RequiredInformation not entered: ${requiredInformationItem.name}")
                            errorFree = false
                            break
                        }
                        // Text and radio values are stored without further checks, and continue
                        // skips the numeric range check.
                        if (requiredInformationItem is TextRequiredInfo ||
                            requiredInformationItem is RadioRequiredInfo
                        ) {
                            resultMap[requiredInformationItem.name] = value
                            continue
                        }
                        if (requiredInformationItem is NumberRequiredInfo) {
                            // The number field's tagged LinearLayout also holds the error TextView
                            // shown when parsing or the range check fails.
                            val errorView =
                                (formContainer.findViewWithTag(requiredInformationItem) as LinearLayout)
                                    .findViewById<TextView>(R.id.draratix_errorView)!!
                            try {
                                // toInt throws NumberFormatException for non-digits or values
                                // beyond Int range, for example 99999999999.
                                val intValue = value.toInt()
                                // Bounds are inclusive: with min 1 and max 10, 10 passes and 11
                                // fails.
                                if (intValue < requiredInformationItem.min ||
                                    intValue > requiredInformationItem.max
                                ) {
                                    // Out-of-range values are thrown as NumberFormatException so
                                    // they share the parse-failure handling below.
                                    throw NumberFormatException("RequiredInformation not entered: ${requiredInformationItem.name}")
                                }
                                resultMap[requiredInformationItem.name] = value
                            } catch (e: NumberFormatException) {
                                DraraTixLog.v(e.localizedMessage)
                                // Shows the item's own errorMessage in the field's error view.
                                errorView.text = requiredInformationItem.errorMessage
                                errorView.visibility = View.VISIBLE
                                errorFree = false
                                break
                            }
                        }
                    }
                    // requestSent blocks a second submission from repeated taps; once it is set,
                    // later clicks fall to the toast branch with the please-wait message.
                    if (errorFree && !requestSent) {
                        requestSent = true
                        // The submission is launched on requiredInfoController rather than on this
                        // activity, which finishes on the next line.
                        requiredInfoController.launch { requiredInfoSubmitCoroutine(resultMap, requiredInfoController) }
                        finish()
                    } else {
                        // Places the toast just below the clicked view: with top 400 and height
                        // 120, its y offset is 520.
                        val y = v.top + v.height
                        val text = resources.getString(
                            if (requestSent) {
                                R.string.draratix_MSG_PLEASE_WAIT
                            } else {
                                R.string.draratix_MSG_PLEASE_FILL_IN_ALL_FIELDS
                            }
                        )
                        Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).apply {
                            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, y)
                        }.show()
                    }
                }
            }
            else -> {
                (self as MediaAdapter).run {
                    // A null clickListener makes the click a no-op.
                    clickListener?.invoke(this@RequiredInfoClickListener.data as ListItem)
                }
            }
        }
    }
}
