/*
 * Each call launches in viewModelScope, so pending work is cancelled when the view model is
 * cleared. Collection runs on that scope's main dispatcher, which lets refresh set
 * deleteResult.value directly.
 */
package com.lorvovia.smartcast.ui.play

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MediaRepository
import kotlinx.coroutines.launch
import model.ListItem
import result.Result

/**
 * The saved cast queue behind the player screen: [refresh] clears the saved rows and posts the result to
 * [deleteResult]; [submit] saves the list.
 */
class PlayViewModel(private val repository: MediaRepository) : ViewModel() {

    val deleteResult = MutableLiveData<Result<*>>()

    fun refresh() {
        viewModelScope.launch {
            repository.deleteAll().collect { deleteResult.value = it }
        }
    }

    fun submit(list: List<ListItem>) {
        viewModelScope.launch {
            // toList passes a snapshot of the list; the emitted results are collected only so the
            // insert runs, and are then dropped.
            repository.insert(list.toList()).collect { }
        }
    }
}
