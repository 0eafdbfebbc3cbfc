/*
 * Factory whose zza returns a new ExtractorHandle on each call; the service and context values are
 * kept in fields.
 */
package app.extractor;

public final class ExtractorHandleFactory implements n8.v_2 {
  public final n8.v_2 serviceProvider;
  public final n8.v_2 contextProvider;

  public ExtractorHandleFactory(n8.v_2 serviceProvider, n8.v_2 contextProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object zza() {
    return new ExtractorHandle();
  }
}
