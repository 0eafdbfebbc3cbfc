// Stand-in for the offer SDK's presenter view model and its default scope (constructor arguments kept, no behaviour).
package viewmodel

import core.PresenterArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class AdViewModel(val args: PresenterArgs)

fun defaultScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
