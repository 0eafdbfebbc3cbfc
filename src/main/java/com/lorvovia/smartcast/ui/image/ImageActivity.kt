/*
 * The screen shows one local image and offers cast controls for it. The ListItem comes from the
 * launching intent, and Glide loads the file at its path into the image view. init watches the
 * MediaViewModel cast error flow for as long as the activity lives, then attaches the cast and
 * stop click listeners, each given this activity.
 */
package com.lorvovia.smartcast.ui.image

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.BindingActivity

import app.extractor.AnalyticsLogger

import databinding.ImageActivityBinding

import imagelisteners.CastClickListener
import imagelisteners.CastErrorObserver
import imagelisteners.StopClickListener

import model.ListItem

import observers.FlowObserver

import java.io.File

import viewmodel.MediaViewModel

class ImageActivity : BindingActivity<ImageActivityBinding>() {

    /**
     * This is read on first use from the intent extra "media_info". The !! makes a missing extra
     * throw, so whoever starts this screen must put a ListItem there.
     */
    val mediaInfo by lazy {
        intent.getParcelableExtra<ListItem>(EXTRA_MEDIA_INFO)!!
    }

    /**
     * This is created once, on first access, by invoking ImageViewModelFactory. That factory gets
     * this activity's MediaViewModel from Koin.
     */
    val imageViewModel: MediaViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ImageViewModelFactory(this, null, null)
    )

    /**
     * Each required child is checked in order. id always holds the view being looked up, so the
     * exception names the first missing one. For example, a layout without ivImage passes btnCast,
     * flNative and ivBack, then throws with a name ending in id/ivImage.
     */
    override fun createBinding(): ImageActivityBinding {
        val view = layoutInflater.inflate(R.layout.activity_image, null, false)
        var id = R.id.btnCast
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btnCast)
        if (button != null) {
            id = R.id.flNative
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flNative)
            if (frameLayout != null) {
                id = R.id.ivBack
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBack)
                if (firstImage != null) {
                    id = R.id.ivImage
                    val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivImage)
                    if (secondImage != null) {
                        id = R.id.tvTitle
                        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                        if (textView != null) {
                            // The root is cast to ConstraintLayout, so a layout with any other
                            // root type fails here with a ClassCastException.
                            return ImageActivityBinding(
                                view as ConstraintLayout, button, frameLayout,
                                firstImage, secondImage, textView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        AnalyticsLogger.logEvent("ImagePlayPageView")
        // Cast errors are collected against this activity's lifecycle and handed to
        // CastErrorObserver.
        FlowObserver.observe(this, imageViewModel.castError, CastErrorObserver(this))
        // This is the first read of mediaInfo, so a missing extra fails here. Glide decodes the
        // file off the main thread and then sets it into the view.
        Glide.with(this)
            .load(File(mediaInfo.path))
            .into(vb.imageView)

        // Both listeners receive this activity. The 0 is a constructor argument that this class
        // never reads.
        vb.castButton.setOnClickListener(CastClickListener(this, 0))
        vb.stopButton.setOnClickListener(StopClickListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private const val EXTRA_MEDIA_INFO = "media_info"
    }

}
