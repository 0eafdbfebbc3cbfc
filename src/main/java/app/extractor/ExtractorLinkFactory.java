/*
 * Factory whose zza returns a new ExtractorLink on each call. Its three n8.v_2 arguments share a
 * type, so the order context, ad loader, extractor source is kept only by position.
 */
package app.extractor;

public final class ExtractorLinkFactory implements n8.v_2 {
  public final n8.v_2 contextProvider;
  public final n8.v_2 adLoaderProvider;
  public final n8.v_2 extractorSourceProvider;

  public ExtractorLinkFactory(n8.v_2 contextProvider, n8.v_2 adLoaderProvider, n8.v_2 extractorSourceProvider) {
    this.contextProvider = contextProvider;
    this.adLoaderProvider = adLoaderProvider;
    this.extractorSourceProvider = extractorSourceProvider;
  }

  @Override
  public final Object zza() {
    return new ExtractorLink();
  }
}
