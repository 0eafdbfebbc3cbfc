/*
 * Coroutine body that parses a JSON dialog description into a ya.m_2 model and passes it, with the
 * controller's b object, to a on the controller's z field. The JSON holds a title, a message and
 * an optional buttons array whose entries each have a name and a script. All of these string
 * fields are read through v.b_2.a. Malformed JSON is logged and the job ends without building a
 * model, and the hand-off is skipped once b.isFinishing() is true.
 */
package app.draratix.coroutines;

import kotlin.ResultKt;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.draratix.android.sdk.utility.DraraTixLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.draratix.android.sdk.activity.DraraTixBaseViewController$presentDialog$1", f = "DraraTixBaseViewController.kt", l = {}, m = "invokeSuspend")
public final class PresentDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String jsonString;
    public final DraraTixBaseViewController controller;

    public PresentDialogJob(String jsonString, DraraTixBaseViewController controller, Continuation<? super PresentDialogJob> completion) {
        super(2, (Continuation) completion);
        this.jsonString = jsonString;
        this.controller = controller;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PresentDialogJob(this.jsonString, this.controller, (Continuation) completion);
    }

    @Override // Function2
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((PresentDialogJob) (Continuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        DraraTixLog.d("presentDialog");
        ya.m_2 dialogModel;
        try {
            String jsonString = this.jsonString;
            Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            JSONObject jsonObject = new JSONObject(jsonString);
            String title = v.b_2.a(jsonObject, "title");
            String message = v.b_2.a(jsonObject, "message");
            // optJSONArray returns null for a missing or non-array buttons key, which leaves
            // buttons null. An empty array gives an empty list instead.
            JSONArray buttonsJson = jsonObject.optJSONArray("buttons");
            ArrayList<ya.m_2.a_2> buttons = null;
            if (buttonsJson != null) {
                ArrayList<ya.m_2.a_2> buttonList = new ArrayList<>();
                for (int i = 0; i < buttonsJson.length(); i++) {
                    // An entry that is not a JSON object makes getJSONObject throw JSONException,
                    // which drops the whole dialog through the catch below.
                    JSONObject buttonJson = buttonsJson.getJSONObject(i);
                    Intrinsics.checkNotNullExpressionValue(buttonJson, "buttonJson");
                    String name = v.b_2.a(buttonJson, "name");
                    String script = v.b_2.a(buttonJson, "script");

                    // Buttons keep the order of the JSON array.
                    ya.m_2.a_2 dialogButton = new ya.m_2.a_2(name, script);
                    buttonList.add(dialogButton);
                }
                buttons = buttonList;
            }

            dialogModel = new ya.m_2(title, message, buttons);
        } catch (JSONException e) {
            DraraTixLog.e(e.getMessage());
            return Unit.INSTANCE;
        }
        // This check comes after parsing, so when b is finishing the parse still runs but nothing
        // is handed on.
        if (!this.controller.b.isFinishing()) {
            DraraTixBaseViewController controller = this.controller;
            controller.z.a(controller.b, dialogModel);
        }
        return Unit.INSTANCE;
    }
}
