/*
 * Every zza call resolves the three providers afresh and casts their values to DataSource,
 * ExtractorService and EventSource. The context is read directly from contextProvider, which must
 * be a ContextProvider.
 */
package app.extractor;

/**
 * Creates a new {@link SdkComponent} from the context and the values of the other providers.
 */
public final class SdkComponentProvider implements n8.v_2 {

  public final n8.v_2 contextProvider;
  public final n8.v_2 dataProvider;
  public final n8.v_2 serviceProvider;
  public final n8.v_2 eventProvider;

  public SdkComponentProvider(n8.v_2 contextProvider,n8.v_2 dataProvider,n8.v_2 serviceProvider,n8.v_2 eventProvider){
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.serviceProvider = serviceProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public final Object zza(){
    return new SdkComponent(((ContextProvider)this.contextProvider).getContext(),(DataSource)this.dataProvider.zza(),(ExtractorService)this.serviceProvider.zza(),(EventSource)this.eventProvider.zza());
  }
}
