/*
 * Factory whose zza returns a new AdLoader on each call. The three n8.v_2 arguments share one
 * type, so a swapped order at the call site compiles unnoticed.
 */
package app.extractor;

public final class AdLoaderFactory implements n8.v_2 {
  public final n8.v_2 contextProvider;
  public final n8.v_2 sourceProvider;
  public final n8.v_2 sessionProvider;

  public AdLoaderFactory(n8.v_2 contextProvider, n8.v_2 sourceProvider, n8.v_2 sessionProvider) {
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final Object zza() {
    return new AdLoader();
  }
}
