package app.extractor;

public final class TaskProvider implements n8.v_2 {

  public final n8.v_2 dataProvider;
  public final n8.v_2 linkProvider;

  public TaskProvider(n8.v_2 dataProvider,n8.v_2 linkProvider){
    this.dataProvider = dataProvider;
    this.linkProvider = linkProvider;
  }

  @Override
  public final Object zza(){
    // dataProvider is resolved on each call; linkProvider is passed through n8.u_2.a instead.
    return new DataTask((DataSource)dataProvider.zza(),n8.u_2.a(linkProvider));
  }
}
