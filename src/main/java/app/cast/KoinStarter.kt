package app.cast

import com.lorvovia.smartcast.App
import di.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

/**
 * Sets up Koin with a silent Android logger, the application context and the app modules.
 */
class KoinStarter(private val app: App) : (KoinApplication) -> Unit {
    /**
     * Used as the Koin setup block: Level.NONE silences Koin's own logging, and the modules get
     * the app as their Android context.
     */
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidLogger(Level.NONE)
        koinApplication.androidContext(app)
        koinApplication.modules(appModules)
    }
}
