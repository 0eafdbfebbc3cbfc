package di

import devicelist.DeviceListAdapter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import viewmodel.MainViewModel

/** The app's Koin definitions, started by App.onCreate. */
val appModule = module {
    viewModel { MainViewModel() }
    factory { DeviceListAdapter() }
}

val appModules: List<Module> = listOf(appModule)
