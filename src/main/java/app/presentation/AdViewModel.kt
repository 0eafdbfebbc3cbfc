package app.presentation

/**
 * View model for communication between platform and JavaScript.
 */
interface AdViewModel : BindScriptProvider {

    /**
     * Destroys the view model.
     */
    suspend fun destroy()

    /**
     * Publishes an event and returns the result of evaluating it.
     *
     * @param eventName     target event name
     * @param payload function parameters object
     * @return scripting result
     */
    fun publishEvent(eventName: String, payload: Map<String, Any?>?): Any?


    /**
     * Publishes an event and suspends for its result.
     *
     * @param eventName target event name
     * @param payload   function parameters object
     * @return scripting result
     */
    // The payload is passed as null by default, which ViewModelBridge sends as "[]" rather than
    // "[{}]".
    suspend fun publishEventForResult(eventName: String, payload: Map<String, Any?>? = null): Any?
}
