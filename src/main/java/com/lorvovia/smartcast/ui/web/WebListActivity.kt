/*
 * Shows the saved web shortcuts as a four-column grid with an add tile first. Through
 * FlowObserver, init subscribes to the view model's save results and item list and asks for the
 * first load. A save result triggers a reload, and each list result closes the dialogs and refills
 * the adapter. Clicks go to listener objects that receive this activity; the cast icon is
 * refreshed on each resume.
 */
package com.lorvovia.smartcast.ui.web

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import dto.Result
import app.cast.CastPlayer
import app.extractor.AnalyticsLogger
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.BindingActivity
import di.ViewModelResolver
import flowutil.FlowObserver
import model.WebItem
import viewmodels.WebListViewModel
import ui.InputDialog
import ui.ProgressDialog
import weblist.RefreshJob
import ui.ShowAddDialogAction
import ui.WebItemClickListener
import ui.WebListAdapter
import listeners.CastClickListener
import bindings.WebListBinding

class WebListActivity : BindingActivity<ViewBinding>() {

    /**
     * The adapter and both dialogs are created on first use.
     */
    private val adapter by lazy { WebListAdapter() }
    val inputDialog by lazy { InputDialog(this) }
    val progressDialog by lazy { ProgressDialog(this) }

    /**
     * Resolved once under a lock on first access.
     */
    val viewModel: WebListViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, null, WebListViewModel::class, null)
    }

    /**
     * `id` follows each lookup, so the exception reports the first required view that is missing.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_web_list, null, false)
        var id = R.id.flNative
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flNative)
        if (frameLayout != null) {
            id = R.id.ivBack
            val firstImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBack)
            if (firstImage != null) {
                id = R.id.ivCast
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCast)
                if (secondImage != null) {
                    id = R.id.rvWeb
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvWeb)
                    if (recyclerView != null) {
                        id = R.id.tvTitle
                        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                        if (firstText != null) {
                            id = R.id.tvWeb
                            val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.tvWeb)
                            if (secondText != null) {
                                id = R.id.tvWebTip
                                val thirdText = ViewBindings.findChildViewById<TextView>(view, R.id.tvWebTip)
                                if (thirdText != null) {
                                    return WebListBinding(view as ConstraintLayout, frameLayout, firstImage, secondImage,
                                        recyclerView, firstText, secondText, thirdText)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Any save result, whatever its value, reloads the list, and updateRv then receives the new
     * items.
     */
    private fun getData(result: Result) {
        val flag = result.value as Long?
        viewModel.loadData()
    }

    /**
     * Closes both dialogs first, so they are dismissed even when the list is null.
     */
    private fun updateRv(result: Result) {
        val list = result.value as MutableList<WebItem>?
        inputDialog.dismiss()
        progressDialog.dismiss()
        // Adds a fixed tile at index 0, with id 0 and "add" as path and icon, so the add entry is
        // always the first grid cell. A null list passes through unchanged.
        list?.add(0, WebItem(id = 0, title = getString(R.string.add_web), path = "add", webIcon = "add", color = -1))
        adapter.updateList(list)
    }

    /**
     * Both flows are observed before the first loadData call.
     */
    override fun init() {
        FlowObserver.observe(this, viewModel.saveResult, ::getData)
        FlowObserver.observe(this, viewModel.webItems, ::updateRv)
        AnalyticsLogger.logScreen("WebPageView")
        viewModel.loadData()
        (binding as WebListBinding).recyclerView.layoutManager = GridLayoutManager(this, 4)
        (binding as WebListBinding).recyclerView.adapter = adapter
        // Normal tiles and the add tile get separate handlers, each built with this activity.
        adapter.onItemClick = WebItemClickListener(this)
        adapter.onAddClick = ShowAddDialogAction(this)
        (binding as WebListBinding).refreshButton.setOnClickListener(RefreshJob(this))
        (binding as WebListBinding).castButton.setOnClickListener(CastClickListener(this, 1))
    }

    /**
     * Checked on every resume, so the icon shows tv1 while CastPlayer.device is set and tv
     * otherwise, including after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        (binding as WebListBinding).castButton.setImageResource(if (CastPlayer.device == null) R.drawable.tv else R.drawable.tv1)
    }
}
