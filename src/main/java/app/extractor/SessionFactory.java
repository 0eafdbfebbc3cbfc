/*
 * Factory whose zza returns a new StateStore on each call; its data, config and storage values
 * share one type and are kept by position.
 */
package app.extractor;

public final class SessionFactory implements n8.v_2 {
  public final n8.v_2 dataProvider;
  public final n8.v_2 configProvider;
  public final n8.v_2 storageProvider;

  public SessionFactory(n8.v_2 dataProvider, n8.v_2 configProvider, n8.v_2 storageProvider) {
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public final Object zza() {
    return new StateStore();
  }
}
