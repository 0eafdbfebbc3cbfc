/*
 * Base activity: onCreate builds the subclass's view binding, makes its root the content view,
 * then calls init.
 */
package com.lorvovia.smartcast.common.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import qc.BaseActivity

abstract class BindingActivity<VB : ViewBinding> : BaseActivity() {
    /**
     * Set in onCreate before init runs; reading vb or binding any earlier throws.
     */
    lateinit var vb: VB
    val binding: VB
        get() = vb

    abstract fun createBinding(): VB

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vb = createBinding()
        setContentView(vb.root)

        init()
    }
}
