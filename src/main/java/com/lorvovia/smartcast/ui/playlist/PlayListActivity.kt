/*
 * The queue screen uses CastPlayer.playlist as the adapter data and counts it in init. Row taps go
 * to IndexSelectedHandler and delete taps to RemoveItemHandler, each given this activity.
 * DeleteObserver reacts to the view model's deletedItem.
 */
package com.lorvovia.smartcast.ui.playlist

import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.CastPlayer
import com.lorvovia.smartcast.common.base.BindingActivity
import d4.observeLiveData
import databinding.ActivityPlayListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import playlist.DeleteObserver
import playlist.IndexSelectedHandler
import playlist.RemoveItemHandler

/** The cast queue: tap a row to cast it, remove rows; the queue is saved after each change. */
class PlayListActivity : BindingActivity<ActivityPlayListBinding>() {

    val playlistUtil by viewModel<PlayListViewModel>()

    val playListAdapter by lazy { PlayListAdapter() }

    override fun createBinding() = ActivityPlayListBinding.inflate(layoutInflater)

    override fun init() {
        vb.ivBack.setOnClickListener { finish() }
        vb.rvPlaylist.layoutManager = LinearLayoutManager(this)
        vb.rvPlaylist.adapter = playListAdapter
        playListAdapter.setNewInstance(CastPlayer.playlist)
        playListAdapter.indexListener = IndexSelectedHandler(this)
        playListAdapter.removeListener = RemoveItemHandler(this)
        // Set once from the playlist size when the screen starts.
        vb.countText.text = CastPlayer.playlist.size.toString()
        observeLiveData(this, playlistUtil.deletedItem, DeleteObserver(this))
    }
}
