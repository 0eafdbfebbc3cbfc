/*
 * Factory whose zza returns a new ExtractorSource on each call. The seven n8.v_2 arguments, value
 * through session, are stored by position in public final fields, and because they share one type
 * a swapped pair at the call site compiles without complaint.
 */
package app.extractor;

public final class ExtractorSourceFactory implements n8.v_2 {
  public final n8.v_2 valueProvider;
  public final n8.v_2 extractorProvider;
  public final n8.v_2 sourceProvider;
  public final n8.v_2 contextProvider;
  public final n8.v_2 configProvider;
  public final n8.v_2 executorProvider;
  public final n8.v_2 sessionProvider;

  public ExtractorSourceFactory(n8.v_2 valueProvider, n8.v_2 extractorProvider, n8.v_2 sourceProvider, n8.v_2 contextProvider, n8.v_2 configProvider, n8.v_2 executorProvider, n8.v_2 sessionProvider) {
    this.valueProvider = valueProvider;
    this.extractorProvider = extractorProvider;
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final Object zza() {
    return new ExtractorSource();
  }
}
