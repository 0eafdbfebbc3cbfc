package preload

/**
 * Coroutine sending the ad state to the controller JavaScript for evaluation.
 */
internal class AdStateChangeUpdater(
    private val controller: CacheController,
    private val adState: String
) {

    /**
     * Update the controller JavaScript with the new [adState].
     *
     * Note that this a suspend function and should be invoked from a coroutine scope.
     */
    suspend fun update() {
        // Does nothing when there is no evaluator. adState is pasted into the script as is, so it
        // must be a valid JavaScript expression.
        controller.jsEvaluator?.let {
            (it as JsEvaluatorImpl).engine.evaluate("HYPRRequestParameterManager.updateVastCacheState($adState);")
        }
    }
}
