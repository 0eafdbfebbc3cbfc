package of;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines' launch with its default arguments, under the renamed name the offer SDK's
 * Java fragments call: a null context is the empty context, and the start is always DEFAULT.
 */
public final class BuildersKt {
    private BuildersKt() {
    }

    public static Job a(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaultsMask, Object marker) {
        return kotlinx.coroutines.BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
