/*
 * Opens one web page in an embedded web agent. createBinding requires a back icon and a container
 * layout. init builds a WebAgent inside that container with strict security checks and takes the
 * URL from the "web_path" extra. It loads that URL with a header map shared by every page on the
 * same origin, then shows the agent's loading dialog when a path was given.
 */
package com.lorvovia.smartcast.ui.web

import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.BindingActivity
import java.util.Objects
import webagent.WebAgent
import webagent.WebCreator
import webagent.WebDialog
import bindings.WebBinding

class WebActivity : BindingActivity<ViewBinding>() {

    /**
     * `id` tracks the view being looked up, so the exception names whichever required view is
     * missing first.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_web, null, false)
        var id = R.id.ivBack
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBack)
        if (imageView != null) {
            id = R.id.llWeb
            val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llWeb)
            if (layout != null) {
                return WebBinding(view as ConstraintLayout, imageView, layout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The builder fills the whole container, uses the default progress indicator and strict
     * security checks.
     */
    override fun init() {
        val defaultMode = WebAgent.DEFAULT_MODE
        val mInstance = WebAgent.Builder(this)
        val container = (binding as WebBinding).layout
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        mInstance.container = container
        mInstance.layoutParams = layoutParams
        mInstance.useDefaultIndicator = true
        mInstance.securityType = WebAgent.SecurityType.STRICT_CHECK
        // In mode 1 the builder needs a container, so a null one fails here with a message instead
        // of inside the agent.
        if (mInstance.mode == 1) {
            Objects.requireNonNull(
                mInstance.container,
                "ViewGroup is null,Please check your parameters ."
            )
        }
        // The holder is prepared once here and again below if it reports it is not ready.
        val agent = WebAgent.Holder(WebAgent(mInstance, null))
        agent.prepare()

        // The extra may be null or empty; both cases skip origin parsing and the loading dialog.
        val path = intent.getStringExtra("web_path")

        if (!agent.ready) {
            agent.prepare()
        }
        val webAgent = agent.webAgent
        val mWebCreator = webAgent.loader as WebCreator
        val mHeaders = mWebCreator.requestHeaders
        // Headers are kept per origin (scheme://authority)
        val url: String?
        url = if (!TextUtils.isEmpty(path)) {
            // Any parse error is caught and treated as having no origin.
            var uri: Uri? = null
            uri = try {
                Uri.parse(path)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            if (uri == null || TextUtils.isEmpty(uri.scheme) || TextUtils.isEmpty(uri.authority)) {
                ""
            } else {
                uri.scheme.toString() + "://" + uri.authority.toString()
            }
        } else {
            // A null or empty path is used as the map key itself.
            path
        }
        // A missing entry is created and stored, so later loads from the same origin share the
        // same map.
        var mCacheCookie = mHeaders.headers[url]
        if (mCacheCookie == null) {
            mCacheCookie = ArrayMap()
            mHeaders.headers[url] = mCacheCookie
        }
        // The full path is loaded, not the origin; the origin only selects the header map.
        mWebCreator.load(path, mCacheCookie)
        if (!TextUtils.isEmpty(path)) {
            val loading = webAgent.loading
            if (loading != null) {
                val dialog = loading.dialog as WebDialog?
                if (dialog != null) {
                    dialog.show()
                }
            }
        }
    }

}
