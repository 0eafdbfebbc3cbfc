/*
 * Factory whose zza returns a new EventSink on each call. The four n8.v_2 arguments share one type
 * and are stored by position, so swapping two at a call site compiles unnoticed.
 */
package app.extractor;

public final class EventSinkFactory implements n8.v_2 {
  public final n8.v_2 pipelineProvider;
  public final n8.v_2 dataProvider;
  public final n8.v_2 proxyProvider;
  public final n8.v_2 storageProvider;

  public EventSinkFactory(n8.v_2 pipelineProvider, n8.v_2 dataProvider, n8.v_2 proxyProvider, n8.v_2 storageProvider) {
    this.pipelineProvider = pipelineProvider;
    this.dataProvider = dataProvider;
    this.proxyProvider = proxyProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public final Object zza() {
    return new EventSink();
  }
}
