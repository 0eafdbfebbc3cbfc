/*
 * Fetches a view model by KClass instead of a reified type. The instance lives in the owner's
 * ViewModelStore, so the same owner gets the same instance back.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The view model of a screen, from Koin's module list. */
object ViewModelResolver {
    fun <T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        qualifier: Qualifier?,
        clazz: KClass<T>,
        parameters: ParametersDefinition?
    ): T = owner.getViewModel(qualifier, null, clazz, parameters)
}
