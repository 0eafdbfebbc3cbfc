package app.presentation;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * View model for communication between platform and JavaScript.
 */
public interface AdViewModel extends BindScriptProvider {

    /**
     * Destroys the view model.
     *
     * @param callback continuation callback
     */
    Object destroy(Continuation<? super Unit> callback);

    /**
     * Publishes an event and returns the result of evaluating it.
     *
     * @param eventName     target event name
     * @param payload function parameters object
     * @return scripting result
     */
    Object publishEvent(String eventName, Map<String, ?> payload);


    /**
     * Publishes an event and suspends for its result.
     *
     * @param eventName target event name
     * @param payload   function parameters object
     * @param callback  continuation callback
     * @return scripting result
     */
    Object publishEventForResult(String eventName, Map<String, ?> payload, Continuation<Object> callback);

    /**
     * Default for callers without a payload.
     */
    final class DefaultImpls {
        /**
         * Publishes an event without a payload and suspends for its result.
         */
        public static Object publishEventForResult(AdViewModel viewModel, String eventName, Continuation callback) {
            // The payload is passed as null, which ViewModelBridge sends as "[]" rather than
            // "[{}]".
            return viewModel.publishEventForResult(eventName, null, callback);
        }
    }
}
