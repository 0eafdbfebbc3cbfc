/*
 * Thin wrappers over ControlViewModel: play casts through the shared CastPlayer and then calls
 * refreshQueue, and delete passes the list to updateQueue.
 */
package com.lorvovia.smartcast.ui.playlist

import app.cast.CastPlayer
import app.repository.MediaRepository
import model.ListItem
import sd.ControlViewModel

/**
 * The saved cast queue behind the playlist screen: [play] casts the current item again and clears the saved rows
 * (posting the outcome to deletedItem); [delete] (list) saves the list.
 */
class PlayListViewModel(repository: MediaRepository) : ControlViewModel(repository) {

    fun play() {
        CastPlayer.play()
        refreshQueue()
    }

    fun delete(list: List<ListItem>) {
        updateQueue(list)
    }
}
