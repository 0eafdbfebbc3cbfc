package app.extractor;

public final class PresenterProvider implements n8.v_2 {
  public final n8.v_2 dataSource;
  public final n8.v_2 dataSourceProvider;
  public final n8.v_2 presenterDataProvider;
  public final n8.v_2 presenterExecutorProvider;

  public PresenterProvider(n8.v_2 dataSource,n8.v_2 dataSourceProvider,n8.v_2 presenterDataProvider,n8.v_2 presenterExecutorProvider){
    this.dataSource = dataSource;
    this.dataSourceProvider = dataSourceProvider;
    this.presenterDataProvider = presenterDataProvider;
    this.presenterExecutorProvider = presenterExecutorProvider;
  }

  /**
   * Each call builds a new Pipeline; dataSource and presenterDataProvider are resolved now, while
   * the other two go through n8.u_2.a unresolved.
   */
  @Override
  public final Object zza(){
    return new Pipeline((DataSource)this.dataSource.zza(),n8.u_2.a(this.dataSourceProvider),(PresenterData)this.presenterDataProvider.zza(),n8.u_2.a(this.presenterExecutorProvider));
  }
}
