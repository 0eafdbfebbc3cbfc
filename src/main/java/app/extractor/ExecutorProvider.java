/*
 * Each zza call starts a new single-thread ExecutorService on WorkerThreads.factory threads, and
 * nothing here shuts it down. Two unrelated static helpers log an error under a prefixed tag and
 * wrap a block into a Flow.
 */
package app.extractor;

import android.util.Log;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorProvider implements n8.v_2 {

  public ExecutorProvider(){

  }

  public static void logError(String tag,String message, Throwable throwable) {
    // Tags get a prefix: tag "net" logs under "agentweb-net".
    Log.e("agentweb-".concat(tag), message, throwable);
  }

  public static final kotlinx.coroutines.flow.Flow toFlow(final kotlin.jvm.functions.Function2 block) {
    return kotlinx.coroutines.flow.FlowKt.flow(block);
  }

  @Override
  public Object zza(){
    ExecutorService service = Executors.newSingleThreadExecutor(WorkerThreads.factory);
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
