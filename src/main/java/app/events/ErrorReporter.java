/*
 * Collects client error reports and hands each one to a ReportErrorAction coroutine launched on
 * this reporter's own named scope. Reports come either from reportError with a numeric type or
 * from sendClientErrorCapture with a source string. setErrorConfiguration can later replace the
 * endpoint and batch size set at construction.
 */
package app.events;

import androidx.room.z_2;

import com.draratix.android.sdk.annotation.RetainMethodSignature;
import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.utility.DraraTixProperties;

import app.js.JsEngine;
import app.js.JsEngineImpl;
import app.media.cache.UrlValidator;
import app.network.NetworkController;
import app.query.ParameterSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.ContextScope;

public final class ErrorReporter implements ErrorSink, CoroutineScope {
    public final NetworkController networkController;
    public final ThreadAssert threadAssert;
    public final ParameterSource queryParams;

    public final CoroutineScope scope;

    public String errorEndpoint;
    public int batchSize;

    /**
     * A null endpoint is accepted only when bit 1 is set, because the null check runs after the
     * default is chosen. For example, mask 3 gives the base URL plus /client_error_captures with a
     * batch size of 3, while mask 2 keeps the caller's endpoint with a batch size of 3.
     */
    public ErrorReporter(String errorReportingEndpoint, int errorReportingBatchSize, ParameterSource queryParams, JsEngine jsEngine, NetworkController networkController, ThreadAssert threadAssert, CoroutineScope scope, int defaultsMask) {
        // bit 1: default endpoint, bit 2: default batch size
        String endpoint;
        if ((defaultsMask & 1) != 0) {
            endpoint = Intrinsics.stringPlus(DraraTixProperties.INSTANCE.getBaseUrl(), "/client_error_captures");
        } else {
            endpoint = errorReportingEndpoint;
        }
        Intrinsics.checkNotNullParameter(endpoint, "errorReportingEndpoint");
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(networkController, "networkController");
        Intrinsics.checkNotNullParameter(threadAssert, "assert");
        Intrinsics.checkNotNullParameter(scope, "scope");
        int batchSize = (defaultsMask & 2) != 0 ? 3 : errorReportingBatchSize;
        this.errorEndpoint = endpoint;
        this.batchSize = batchSize;
        this.queryParams = queryParams;
        this.networkController = networkController;
        this.threadAssert = threadAssert;
        // Only the CoroutineName is added to the caller's context, so coroutines launched on this
        // reporter share the given scope's dispatcher and job.
        CoroutineName coroutineName = new CoroutineName("ClientErrorController");
        // The scope must be a ContextScope and the engine a JsEngineImpl, or these casts throw
        // ClassCastException before registration.
        this.scope = new ContextScope(((ContextScope) scope).getCoroutineContext().plus(coroutineName));
        ((JsEngineImpl) jsEngine).register(this, "HYPRErrorController");
    }

    @Override
    public void reportError(int draraTixErrorType, String errorMessage, int severity) {
        androidx.exifinterface.media.a_2.a(draraTixErrorType, "draraTixErrorType");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        String errorType = z_2.a(draraTixErrorType);
        // launch returns at once, so this method returns before ReportErrorAction has processed
        // the report.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportErrorAction(errorType, errorMessage, severity, this, null));
    }

    @RetainMethodSignature
    public Object sendClientErrorCapture(String source, String errorMessage, String stackTrace, int severity, Continuation<? super Unit> continuation) {
        // The message and stack trace are joined by a newline into one text, and the source string
        // goes where reportError passes the mapped type. Unit is returned without suspending, so
        // the continuation is not used.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportErrorAction(source, errorMessage + "\n" + stackTrace, severity, this, null));
        return Unit.INSTANCE;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    @RetainMethodSignature
    public Object setErrorConfiguration(String errorReportingEndpoint, int errorReportingBatchSize, Continuation<? super Unit> continuation) {
        // The batch size is stored before the endpoint is checked, so it takes effect even when
        // the endpoint is rejected.
        this.batchSize = errorReportingBatchSize;
        if (UrlValidator.isValidUrl(errorReportingEndpoint)) {
            this.errorEndpoint = errorReportingEndpoint;
        } else {
            // An invalid endpoint leaves the previous one in place and is itself reported through
            // reportError.
            reportError(16, Intrinsics.stringPlus("Invalid Endpoint: ", errorReportingEndpoint), 4);
        }

        return Unit.INSTANCE;
    }

}
