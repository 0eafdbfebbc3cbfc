/*
 * Holds the ExecutorProvider that AppComponent uses as its worker executor source, plus two
 * helpers that build kotlin.Lazy values: one with the thread-safety mode chosen by an int, one
 * with Kotlin's default.
 */
package app.extractor;

public class LazyFactory {

  public static final ExecutorProvider EXECUTOR_PROVIDER = new ExecutorProvider();

  public LazyFactory(){

  }

  /**
   * Mode 1, 2 and 3 select the synchronized, publication and unsafe lazies; mode 0 throws NullPointerException and any
   * other mode throws NoWhenBranchMatchedException.
   */
  public static final <T> kotlin.Lazy<T> createLazyWithMode(int mode, kotlin.jvm.functions.Function0<? extends T> initializer) {
    // Runs before the mode test, so a null initializer fails even when mode is 0.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer,"initializer");
    if (mode == 0) {
      throw null;
    }
    kotlin.Lazy<T> ret = null;
    switch (mode){
      case 1:{
        ret = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, initializer);
        break;
      }
      case 2:{
        ret = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, initializer);
        break;
      }
      case 3:{
        ret = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, initializer);
        break;
      }
      default:{
        throw new kotlin.NoWhenBranchMatchedException();
      }
    }
    return ret;
  }

  public static final <T> kotlin.Lazy<T> createLazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer,"initializer");
    // Without a mode, LazyKt.lazy uses SYNCHRONIZED, the same as mode 1.
    return kotlin.LazyKt.lazy(initializer);
  }

}
