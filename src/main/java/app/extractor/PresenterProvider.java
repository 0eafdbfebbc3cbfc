package app.extractor;

public final class PresenterProvider implements n8.v_2 {
  public final n8.v_2 dataProvider;
  public final n8.v_2 linkProvider;
  public final n8.v_2 presenterDataProvider;
  public final n8.v_2 presenterExecutorProvider;

  public PresenterProvider(n8.v_2 dataProvider,n8.v_2 linkProvider,n8.v_2 presenterDataProvider,n8.v_2 presenterExecutorProvider){
    this.dataProvider = dataProvider;
    this.linkProvider = linkProvider;
    this.presenterDataProvider = presenterDataProvider;
    this.presenterExecutorProvider = presenterExecutorProvider;
  }

  /**
   * Each call builds a new Pipeline; dataProvider and presenterDataProvider are resolved now, while
   * the other two go through n8.u_2.a unresolved.
   */
  @Override
  public final Object zza(){
    return new Pipeline((DataSource)this.dataProvider.zza(),n8.u_2.a(this.linkProvider),(PresenterData)this.presenterDataProvider.zza(),n8.u_2.a(this.presenterExecutorProvider));
  }
}
