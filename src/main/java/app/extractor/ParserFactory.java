/*
 * Factory whose zza returns a new Parser on each call, so no Parser is shared between callers. The
 * seven n8.v_2 values, data through session, are stored by position and share a type, so a swapped
 * pair at the call site still compiles.
 */
package app.extractor;

public final class ParserFactory implements n8.v_2 {
  public final n8.v_2 dataProvider;
  public final n8.v_2 linkProvider;
  public final n8.v_2 pipelineProvider;
  public final n8.v_2 executorProvider;
  public final n8.v_2 sourceProvider;
  public final n8.v_2 storageProvider;
  public final n8.v_2 sessionProvider;

  public ParserFactory(n8.v_2 dataProvider, n8.v_2 linkProvider, n8.v_2 pipelineProvider, n8.v_2 executorProvider, n8.v_2 sourceProvider, n8.v_2 storageProvider, n8.v_2 sessionProvider) {
    this.dataProvider = dataProvider;
    this.linkProvider = linkProvider;
    this.pipelineProvider = pipelineProvider;
    this.executorProvider = executorProvider;
    this.sourceProvider = sourceProvider;
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final Object zza() {
    return new Parser();
  }
}
