package app.extractor;

public final class TaskProvider implements n8.v_2 {

  public final n8.v_2 dataSource;
  public final n8.v_2 executorProvider;

  public TaskProvider(n8.v_2 dataSource,n8.v_2 executorProvider){
    this.dataSource = dataSource;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object zza(){
    // dataSource is resolved on each call; executorProvider is passed through n8.u_2.a instead.
    return new DataTask((DataSource)dataSource.zza(),n8.u_2.a(executorProvider));
  }
}
