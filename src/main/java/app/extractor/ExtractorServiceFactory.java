/*
 * Factory whose zza returns a new ExtractorService on every call, so a caller wanting one shared
 * service must keep the first result. The constructor stores ten n8.v_2 values by position; since
 * all have the same type, passing two in swapped order compiles and goes unnoticed.
 */
package app.extractor;

public final class ExtractorServiceFactory implements n8.v_2 {
  public final n8.v_2 dataProvider;
  public final n8.v_2 linkProvider;
  public final n8.v_2 extractorProvider;
  public final n8.v_2 dialogProvider;
  public final n8.v_2 pipelineProvider;
  public final n8.v_2 sourceProvider;
  public final n8.v_2 writerProvider;
  public final n8.v_2 executorProvider;
  public final n8.v_2 storageProvider;
  public final n8.v_2 sessionProvider;

  public ExtractorServiceFactory(n8.v_2 dataProvider, n8.v_2 linkProvider, n8.v_2 extractorProvider, n8.v_2 dialogProvider, n8.v_2 pipelineProvider, n8.v_2 sourceProvider, n8.v_2 writerProvider, n8.v_2 executorProvider, n8.v_2 storageProvider, n8.v_2 sessionProvider) {
    this.dataProvider = dataProvider;
    this.linkProvider = linkProvider;
    this.extractorProvider = extractorProvider;
    this.dialogProvider = dialogProvider;
    this.pipelineProvider = pipelineProvider;
    this.sourceProvider = sourceProvider;
    this.writerProvider = writerProvider;
    this.executorProvider = executorProvider;
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final Object zza() {
    return new ExtractorService();
  }
}
