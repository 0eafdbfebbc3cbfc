package di

import devicelist.DeviceListAdapter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import viewmodel.MainViewModel
import sd.ControlViewModel
import com.lorvovia.smartcast.ui.play.PlayViewModel
import com.lorvovia.smartcast.ui.playlist.PlayListViewModel

/** The app's Koin definitions, started by App.onCreate. */
val appModule = module {
    viewModel { MainViewModel() }
    viewModel { ControlViewModel(get()) }
    viewModel { PlayViewModel(get()) }
    viewModel { PlayListViewModel(get()) }
    factory { DeviceListAdapter() }
}

val appModules: List<Module> = listOf(appModule)
