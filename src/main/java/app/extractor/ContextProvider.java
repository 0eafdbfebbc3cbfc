/*
 * Exposes the AppModule's context; getContext and zza both return that same context, fixed when
 * the module was built.
 */
package app.extractor;

import android.content.Context;

public final class ContextProvider implements n8.v_2 {
  public final AppModule appModule;

  public ContextProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  public final Context getContext() {
    return appModule.context;
  }

  @Override
  public final Object zza() {
    return getContext();
  }
}
