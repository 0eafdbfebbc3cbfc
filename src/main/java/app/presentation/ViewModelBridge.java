/*
 * Bridges a native view model to a JavaScript one by building script calls and evaluating them on
 * the engine. The constructor evaluates the bind script once and keeps the result as the
 * identifier that destroy and both publish methods embed in their calls. The two publish methods
 * differ only in how the engine's result comes back.
 */
package app.presentation;

import app.js.JsEngine;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * View model implementation that passes events to a JavaScript engine.
 */
public final class ViewModelBridge implements AdViewModel {

    /**
     * Identifier returned by evaluating the bind script.
     */
    public final String bindScript;

    /**
     * Names a JS function; destroy appends ('id'); to call it, so the value must not already carry
     * arguments.
     */
    public final String destroyScript;

    public final JsEngine jsEngine;

    /**
     * Embedded unquoted as the second argument of every publishEvent call.
     */
    public final int viewModelReceiver;

    /**
     * Binds a view model by evaluating the bind script on the engine.
     *
     * @param jsEngine
     * @param viewModelReceiver view model receiver
     * @param bindScript
     * @param destroyScript
     */
    public ViewModelBridge(JsEngine jsEngine, int viewModelReceiver, String bindScript, String destroyScript) {
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        androidx.exifinterface.media.a_2.a(viewModelReceiver, "viewModelReceiver");
        Intrinsics.checkNotNullParameter(bindScript, "bindScript");
        Intrinsics.checkNotNullParameter(destroyScript, "destroyScript");
        this.jsEngine = jsEngine;
        this.viewModelReceiver = viewModelReceiver;
        this.destroyScript = destroyScript;

        // Runs the bind script during construction. A non-string result throws ClassCastException,
        // so the engine must be ready to evaluate before any bridge is created.
        this.bindScript = (String) this.jsEngine.evaluate(bindScript);
    }

    /**
     * @return identifier of the bound view model
     */
    @Override
    public String getBindScript() {
        return this.bindScript;
    }

    /**
     * Destroys the bound view model.
     */
    @Override
    public Object destroy(Continuation<? super Unit> callback) {
        // With destroyScript HYPRPresentationController.destroyBaseViewModel and id vm1, this
        // evaluates HYPRPresentationController.destroyBaseViewModel('vm1');
        Object evaluate = jsEngine.evaluate(destroyScript + "('" + bindScript + "');");
        // The engine result is discarded unless it is the coroutine suspension marker; that marker
        // is passed up so the caller suspends.
        if (evaluate == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return evaluate;
        }
        return Unit.INSTANCE;
    }

    /**
     * Publishes an event to the bound view model; null payload values are dropped.
     *
     * @param eventName
     * @param payload
     */
    @Override
    public Object publishEvent(String eventName, Map<String, ?> payload) {
        String paramsJson;
        String jsMethod = "HYPRPresentationController.publishEvent(";
        // A null payload becomes an empty array, while an empty payload becomes [{}].
        if (payload != null) {
            Map filteredPayload = new LinkedHashMap();
            Iterator iterator = payload.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                // Entries with null values are skipped, so they never appear in the JSON.
                if ((entry.getValue() != null)) {
                    filteredPayload.put(entry.getKey(), entry.getValue());
                }
            }
            JSONArray paramsArray = new JSONArray().put(new JSONObject(filteredPayload));
            paramsJson = paramsArray.toString();
        } else {
            paramsJson = "[]";
        }
        Intrinsics.checkNotNullExpressionValue(paramsJson, "if (filteredMap != null)\u2026} else {\n      \"[]\"\n    }");

        StringBuilder script = new StringBuilder();
        script.append(jsMethod);
        script.append("'");
        script.append(bindScript);
        script.append("', ");
        script.append(viewModelReceiver);
        script.append(", '");
        script.append(eventName);
        script.append("', ");
        script.append(paramsJson);
        script.append(");");
        // For id vm1, receiver 3, event close and payload {a=1, b=null}, this yields
        // HYPRPresentationController.publishEvent('vm1', 3, 'close', [{"a":1}]);
        String jsCall = script.toString();

        // The raw engine result is returned, and no continuation is involved.
        return jsEngine.evaluate(jsCall);
    }

    /**
     * Builds the same call as publishEvent but lets the engine deliver its result through the
     * continuation.
     */
    @Override
    public Object publishEventForResult(String eventName, Map<String, ?> payload, Continuation<? super Object> callback) {
        String paramsJson;
        String jsMethod = "HYPRPresentationController.publishEvent(";

        Map<String, Object> filteredPayload = null;
        if (payload != null) {
            filteredPayload = new LinkedHashMap<>();
            for (Entry<String, ?> entry : payload.entrySet()) {
                if ((entry.getValue() != null)) {
                    filteredPayload.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // Filtering happens first and encoding after, with the same outcome as publishEvent: a
        // null payload gives [], and otherwise the non-null entries are wrapped in a one-element
        // array.
        if (filteredPayload != null) {
            JSONArray paramsArray = new JSONArray().put(new JSONObject(filteredPayload));
            paramsJson = paramsArray.toString();
        } else {
            paramsJson = "[]";
        }
        Intrinsics.checkNotNullExpressionValue(paramsJson, "if (filteredMap != null)\u2026} else {\n      \"[]\"\n    }");

        StringBuilder script = new StringBuilder();
        script.append(jsMethod);
        script.append("'");
        script.append(bindScript);
        script.append("', ");
        script.append(viewModelReceiver);
        script.append(", '");
        script.append(eventName);
        script.append("', ");
        script.append(paramsJson);
        script.append(");");
        String jsCall = script.toString();

        return jsEngine.evaluateForResult(jsCall, callback);
    }
}
