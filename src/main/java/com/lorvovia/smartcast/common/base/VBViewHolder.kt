/*
 * Adapter view holder that keeps a view binding next to the item view given to the base holder.
 */
package com.lorvovia.smartcast.common.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VBViewHolder<VB : ViewBinding> (val binding: VB, view: View)
    : BaseViewHolder(view)
