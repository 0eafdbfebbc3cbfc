/*
 * Factory whose zza returns a new OutputBuffer on each call. Its five n8.v_2 values, data through
 * source, are stored by position; they share a type, so the compiler cannot catch a swapped pair
 * at the call site.
 */
package app.extractor;

public final class OutputBufferFactory implements n8.v_2 {
  public final n8.v_2 dataProvider;
  public final n8.v_2 linkProvider;
  public final n8.v_2 pipelineProvider;
  public final n8.v_2 executorProvider;
  public final n8.v_2 sourceProvider;

  public OutputBufferFactory(n8.v_2 dataProvider, n8.v_2 linkProvider, n8.v_2 pipelineProvider, n8.v_2 executorProvider, n8.v_2 sourceProvider) {
    this.dataProvider = dataProvider;
    this.linkProvider = linkProvider;
    this.pipelineProvider = pipelineProvider;
    this.executorProvider = executorProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Object zza() {
    return new OutputBuffer();
  }
}
