/*
 * This is the lazy initializer for MainActivity's mediaViewModel. When invoked it asks Koin for
 * the MediaViewModel in the owner's ViewModelStore, passing no qualifier and no parameters.
 */
package com.lorvovia.smartcast.ui.main

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import viewmodel.MediaViewModel

internal class MainMediaViewModelFactory(
    private val owner: ViewModelStoreOwner,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> MediaViewModel {

    override operator fun invoke(): MediaViewModel {
        return owner.getViewModel(null, null, MediaViewModel::class, null)
    }
}
