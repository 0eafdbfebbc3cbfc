package di

import androidx.room.Room
import app.repository.MediaRepository
import app.repository.WebRepository
import com.lorvovia.smartcast.model.local.AppDatabase
import deletion.DeleteViewModel
import devicelist.DeviceListAdapter
import kotlinx.coroutines.Dispatchers
import local.MediaLocalDataSource
import local.WebLocalDataSource
import medialist.MediaListViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import remote.WebRemoteDataSource
import viewmodel.MainViewModel
import viewmodel.MediaViewModel
import viewmodels.WebListViewModel

/** The app's Koin definitions, started by App.onCreate. */
val appModule = module {
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "smartcast.db").build() }
    single { get<AppDatabase>().pageDao() }
    single { get<AppDatabase>().historyDao() }
    single { MediaLocalDataSource(androidContext(), get()) }
    single { WebLocalDataSource(get()) }
    single { WebRemoteDataSource() }
    single { MediaRepository(get(), Dispatchers.IO) }
    single { WebRepository(get(), get(), Dispatchers.IO) }
    viewModel { MainViewModel() }
    viewModel { MediaViewModel(get()) }
    viewModel { MediaListViewModel(get()) }
    viewModel { DeleteViewModel(get()) }
    viewModel { WebListViewModel(get()) }
    factory { DeviceListAdapter() }
}

val appModules: List<Module> = listOf(appModule)
