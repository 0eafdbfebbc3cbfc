/*
 * Shows a list of images, videos or audio files, chosen by an integer type from the launching
 * intent, in a RecyclerView filled from MediaListViewModel. init registers the view model
 * observers, toolbar controls, adapter and dialog callbacks, each a separate class given this
 * activity, and starts the load last. Loaded results are kept in sourceItems and copied into
 * items, the mutable list that the adapter shows and that sortItems reorders in place. The
 * analytics events, the interstitial placement and the native ad placement all vary by mediaType.
 * onResume refreshes the cast icon from CastPlayer.device and shows a native ad.
 */
package com.lorvovia.smartcast.ui.media

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.extractor.AnalyticsLogger
import app.cast.CastPlayer
import com.blankj.utilcode.util.ToastUtils
import listeners.SortButtonClick
import app.media.AddMenuItem
import media.ByLastView
import media.ByName
import media.BySize
import media.CastClick
import app.media.CastMenuItem
import app.media.MediaAdapter
import app.media.OnItemClicked
import app.media.OnItemSelected
import app.media.OnSortReverseSelected
import app.media.OnSortSelected
import app.media.OptionsDialog
import app.media.OrderTypeDialog
import app.media.PlayMenuItem
import media.SearchClick
import app.media.SearchTextWatcher
import media.ToolbarBackClick
import ad.callback.InterstitialHolder
import ad.callback.NativeAdManager
import ad.callback.NoOpShowCallback
import ad.callback.OnCloseForwarder
import ad.callback.OnLoadedForwarder
import ad.callback.UnitCallback
import ads.InterstitialManager
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.BindingActivity
import databinding.ActivityMediaListBinding
import deletion.DeleteViewModel
import com.lorvovia.smartcast.model.dto.Resource
import extensions.observe
import medialist.MediaListViewModel
import model.ListItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections

 class MediaListActivity : BindingActivity<ActivityMediaListBinding>() {

    /**
     * Observed in init: a successful delete result makes handleDelete issue a delete for
     * CastPlayer.playlist.
     */
    val deleteViewModel: DeleteViewModel by viewModel()
    /**
     * Holds the latest list from a successful load, kept apart from items so that items can be
     * cleared and refilled without losing the loaded data.
     */
    var sourceItems: List<ListItem>? = null
    private val viewModel: MediaListViewModel by viewModel()
    var selectedItem: ListItem? = null
    /**
     * Read from the intent on first use; a missing extra yields DEFAULT_MEDIA_TYPE, which is 0,
     * the same value as MEDIA_TYPE_IMAGE.
     */
    val mediaType by lazy { intent.getIntExtra(MEDIA_TYPE, DEFAULT_MEDIA_TYPE) }
    /**
     * Built from mediaType on first access, which happens in init when vb.list gets its adapter.
     */
    val adapter by lazy { MediaAdapter(mediaType) }
    /**
     * Both dialogs are created lazily, and the callback assignments in init are what first
     * construct them.
     */
    val optionsDialog by lazy { OptionsDialog(this@MediaListActivity) }
    val orderTypeDialog by lazy { OrderTypeDialog(mediaType, this@MediaListActivity) }
    /**
     * This is the only list instance the adapter displays. handleData refills it in place and
     * sortItems sorts it in place, so this class never reassigns it.
     */
    var items: MutableList<ListItem>? = mutableListOf()

    override fun createBinding() = ActivityMediaListBinding.inflate(layoutInflater)

    /**
     * Observers, the adapter and every click handler are attached first, and loadMediaList is
     * called last, so handleData always finds the adapter already set on the list.
     */
    override fun init() {
        observe(viewModel.results, ::handleData)
        observe(deleteViewModel.deleteResults, ::handleDelete)

        vb.apply {
            list.layoutManager = LinearLayoutManager(this@MediaListActivity, LinearLayoutManager.VERTICAL, false)
            list.adapter = adapter

            // A mediaType outside 0 to 2 logs no page view and leaves the title with the text set
            // in the layout.
            when (mediaType) {
                MEDIA_TYPE_IMAGE -> {
                    val bundle = Bundle().apply {
                        putString("type", "image")
                        putString("sort_order", "time")
                    }
                    AnalyticsLogger.logEvent("FileListPageView", bundle)

                    title.setText(R.string.photo)
                }
                MEDIA_TYPE_VIDEO -> {
                    val bundle = Bundle().apply {
                        putString("type", "video")
                        putString("sort_order", "time")
                    }
                    AnalyticsLogger.logEvent("FileListPageView", bundle)

                    title.setText(R.string.video)
                }
                MEDIA_TYPE_AUDIO -> {
                    val bundle = Bundle().apply {
                        putString("type", "audio")
                        putString("sort_order", "time")
                    }
                    AnalyticsLogger.logEvent("FileListPageView", bundle)

                    title.setText(R.string.audio)
                }
            }
            back.setOnClickListener(ToolbarBackClick(this@MediaListActivity))
            sort.setOnClickListener(SortButtonClick(this@MediaListActivity, 1))
            search.setOnClickListener(SearchClick(this@MediaListActivity))
            search.addTextChangedListener(SearchTextWatcher(this@MediaListActivity))
        }
        adapter.clickListener = OnItemClicked(this@MediaListActivity)
        adapter.moreClickListener = OnItemSelected(this@MediaListActivity)
        orderTypeDialog.onTypeSelected = OnSortSelected(this@MediaListActivity)
        orderTypeDialog.onReverseTypeSelected = OnSortReverseSelected(this@MediaListActivity)
        optionsDialog.onCancelClick = PlayMenuItem(this@MediaListActivity)
        optionsDialog.onCloseClick = CastMenuItem(this@MediaListActivity)
        optionsDialog.onConfirmClick = AddMenuItem(this@MediaListActivity)
        vb.cast.setOnClickListener(CastClick(this@MediaListActivity))

        viewModel.loadMediaList(mediaType)
    }

    /**
     * Loading states are ignored. On success, items is cleared and refilled in place from the new
     * data. Null data leaves the list empty. An error's message is shown in a toast.
     */
    private fun handleData(resource: Resource) {
        if (resource !is Resource.Loading) {
            if (resource is Resource.Success) {
                @Suppress("UNCHECKED_CAST")
                sourceItems = resource.data as List<ListItem>?
                items?.clear()
                sourceItems?.let { items?.addAll(it) }
                // The adapter always gets the same items instance, so later in-place sorts act on
                // the list it holds.
                adapter.list = items
            } else if (resource is Resource.Error) {
                ToastUtils.showShort(resource.error.errorMsg)
            }
        }
    }

    /**
     * Loading and Error results are ignored; only a Success result triggers a delete of the
     * current CastPlayer.playlist.
     */
    private fun handleDelete(resource: Resource) {
        if (resource !is Resource.Loading) {
            if (resource is Resource.Success) {
                deleteViewModel.delete(CastPlayer.playlist)
            }
        }
    }

    /**
     * Maps a sort constant to an analytics name, with code 1 for reverse and 0 otherwise. For
     * example, SORT_BY_SIZE with reverse true logs sort_order "size" and code 1. Any other value
     * logs nothing.
     */
    fun logSortOrderClick(sortType: Int, reverse: Boolean) {
        val bundle = Bundle()
        when (sortType) {
            SORT_BY_NAME -> {
                bundle.apply {
                    putString("sort_order", "name")
                    putInt("code", if (reverse) 1 else 0)
                }
                AnalyticsLogger.logEvent("OrderPopupClick", bundle)
            }
            SORT_BY_VIEW -> {
                bundle.apply {
                    putString("sort_order", "last_view")
                    putInt("code", if (reverse) 1 else 0)
                }
                AnalyticsLogger.logEvent("OrderPopupClick", bundle)
            }
            SORT_BY_SIZE -> {
                bundle.apply {
                    putString("sort_order", "size")
                    putInt("code", if (reverse) 1 else 0)
                }
                AnalyticsLogger.logEvent("OrderPopupClick", bundle)
            }
        }
    }

    // Creates and loads the shared interstitial once, then shows it; nextAction runs when it closes
    fun showInterstitialAd(nextAction: () -> Unit) {
        // The branches differ only in the placement name: inter_img_list, inter_vd_list or
        // inter_audio_list. A mediaType outside 0 to 2 shows nothing, so nextAction never runs.
        when (mediaType) {
            MEDIA_TYPE_IMAGE -> {
                val onClose: () -> Unit = { nextAction() }
                // If an instance already exists, creation and loading are skipped and it is shown
                // at once. Otherwise show is called right after load returns, without waiting for
                // the load callback, which goes to UnitCallback.
                if (InterstitialHolder.instance == null) {
                    val onLoaded = UnitCallback
                    if (InterstitialHolder.instance == null) {
                        // The instance is stored in the shared InterstitialHolder and built with
                        // this activity, so later calls from any media type reuse it.
                        InterstitialHolder.instance = InterstitialManager(this@MediaListActivity,
                            "YOUR_INTERSTITIAL_AD_UNIT_ID", R.layout.dialog_loading, "INTERSTITIAL")
                    }
                    InterstitialHolder.instance?.load(OnLoadedForwarder(onLoaded))
                }
                InterstitialHolder.instance
                    ?.show(this@MediaListActivity, "inter_img_list", OnCloseForwarder(onClose))
            }
            MEDIA_TYPE_VIDEO -> {
                val onClose: () -> Unit = { nextAction() }
                if (InterstitialHolder.instance == null) {
                    val onLoaded = UnitCallback
                    if (InterstitialHolder.instance == null) {
                        InterstitialHolder.instance = InterstitialManager(this@MediaListActivity,
                            "YOUR_INTERSTITIAL_AD_UNIT_ID", R.layout.dialog_loading, "INTERSTITIAL")
                    }
                    InterstitialHolder.instance?.load(OnLoadedForwarder(onLoaded))
                }
                InterstitialHolder.instance
                    ?.show(this@MediaListActivity, "inter_vd_list", OnCloseForwarder(onClose))
            }
            MEDIA_TYPE_AUDIO -> {
                val onClose: () -> Unit = { nextAction() }
                if (InterstitialHolder.instance == null) {
                    val onLoaded = UnitCallback
                    if (InterstitialHolder.instance == null) {
                        InterstitialHolder.instance = InterstitialManager(this@MediaListActivity,
                            "YOUR_INTERSTITIAL_AD_UNIT_ID", R.layout.dialog_loading, "INTERSTITIAL")
                    }
                    InterstitialHolder.instance?.load(OnLoadedForwarder(onLoaded))
                }
                InterstitialHolder.instance
                    ?.show(this@MediaListActivity, "inter_audio_list", OnCloseForwarder(onClose))
            }
        }
    }


    /**
     * Sends the given function name as a single FileListPageClick event.
     */
    fun logFunctionClick(function: String) {
        val bundle = Bundle().apply {
            putString("function", function)
        }
        AnalyticsLogger.logEvent("FileListPageClick", bundle)
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the icon matches the current CastPlayer.device each
        // time this screen comes back to the front.
        vb.cast.setImageResource(if (CastPlayer.device == null) {
            R.drawable.ic_cast_white1
        } else {
            R.drawable.ic_cast_connected_white
        })

        // Uses the same per-type mapping as the page views, but an unknown type falls back to the
        // video placement instead of showing no ad.
        val nativeAdResId = when (mediaType) {
            MEDIA_TYPE_IMAGE -> "native_img_list"
            MEDIA_TYPE_VIDEO -> "native_video_list"
            MEDIA_TYPE_AUDIO -> "native_audio_list"
            else -> "native_video_list"
        }
        // The result of the show call is discarded through NoOpShowCallback.
        NativeAdManager.show(nativeAdResId, vb.flNative, R.layout.admob_medium, R.layout.max_medium,
            NoOpShowCallback)
    }

    companion object {
        /**
         * MEDIA_TYPE is the intent extra key. The default equals the image value 0, and the sort
         * values 3 to 5 do not overlap the type values 0 to 2.
         */
        const val MEDIA_TYPE = "media_type"
        const val DEFAULT_MEDIA_TYPE = 0
        const val MEDIA_TYPE_IMAGE = 0
        const val MEDIA_TYPE_VIDEO = 1
        const val MEDIA_TYPE_AUDIO = 2
        const val SORT_BY_NAME = 3
        const val SORT_BY_VIEW = 4
        const val SORT_BY_SIZE = 5

        /**
         * Sorts activity.items in place with the matching comparator; any other type leaves the
         * order unchanged. It does not notify the adapter itself, which holds the same list
         * instance.
         */
        fun sortItems(activity: MediaListActivity, type: Int) {
            when (type) {
                SORT_BY_NAME -> Collections.sort(activity.items, ByName)
                SORT_BY_VIEW -> Collections.sort(activity.items, ByLastView)
                SORT_BY_SIZE -> Collections.sort(activity.items, BySize)
            }
        }
    }
}
