/*
 * This is the lazy initializer for MainActivity's mainViewModel. Invoking it returns the owner's
 * MainViewModel through Koin, with no qualifier or parameters, so repeated calls reuse the stored
 * instance.
 */
package com.lorvovia.smartcast.ui.main

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import viewmodel.MainViewModel

internal class MainSettingsViewModelFactory(
    private val owner: ViewModelStoreOwner,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> MainViewModel {

    override operator fun invoke(): MainViewModel {
        return owner.getViewModel(null, null, MainViewModel::class, null)
    }
}
