package app.extractor;

/**
 * Creates a new {@link SdkComponent} from the context and the values of the other providers.
 */
public final class SdkComponentProvider implements n8.v_2 {

  public final n8.v_2 contextProvider;
  public final n8.v_2 configProvider;
  public final n8.v_2 storageProvider;
  public final n8.v_2 eventProvider;

  public SdkComponentProvider(n8.v_2 contextProvider,n8.v_2 configProvider,n8.v_2 storageProvider,n8.v_2 eventProvider){
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.eventProvider = eventProvider;
  }

  /**
   * Each call builds a new SdkComponent; contextProvider must be a ContextProvider and the others
   * must yield the cast types, or ClassCastException follows.
   */
  @Override
  public final Object zza(){
    return new SdkComponent(((ContextProvider)this.contextProvider).getContext(),(DataSource)this.configProvider.zza(),(ExtractorService)this.storageProvider.zza(),(EventSource)this.eventProvider.zza());
  }
}
