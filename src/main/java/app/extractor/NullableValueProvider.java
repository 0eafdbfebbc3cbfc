/*
 * Each zza call passes the ContextProvider's context to AppModule.provideValue and returns that
 * result, marked nullable; a provider that is not a ContextProvider fails at the cast.
 */
package app.extractor;

import androidx.annotation.Nullable;

public final class NullableValueProvider implements n8.v_2 {
  public final n8.v_2 contextProvider;

  public NullableValueProvider(n8.v_2 provider){
    this.contextProvider = provider;
  }

  @Override
  @Nullable
  public final Object zza(){
    return AppModule.provideValue(((ContextProvider)this.contextProvider).getContext());
  }
}
