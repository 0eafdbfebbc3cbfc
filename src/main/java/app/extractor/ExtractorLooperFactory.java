/*
 * Assembles an ExtractorLooper each time zza is called, asking eight of its nine stored n8.v_2
 * values for their objects at that moment, so each looper reflects whatever those values return at
 * build time.
 */
package app.extractor;

/**
 * Builds a new ExtractorLooper on every call; the loader goes through n8.u_2.a unresolved.
 */
public final class ExtractorLooperFactory implements n8.v_2 {
  public final n8.v_2 pipelineProvider;
  public final n8.v_2 loaderProvider;
  public final n8.v_2 trackReaderProvider;
  public final n8.v_2 sampleWriterProvider;
  public final n8.v_2 seekHandlerProvider;
  public final n8.v_2 parserProvider;
  public final n8.v_2 playerStateProvider;
  public final n8.v_2 outputBufferProvider;
  public final n8.v_2 eventSinkProvider;

  public ExtractorLooperFactory(n8.v_2 pipelineProvider, n8.v_2 loaderProvider, n8.v_2 trackReaderProvider, n8.v_2 sampleWriterProvider, n8.v_2 seekHandlerProvider, n8.v_2 parserProvider, n8.v_2 playerStateProvider, n8.v_2 outputBufferProvider, n8.v_2 eventSinkProvider) {
    this.pipelineProvider = pipelineProvider;
    this.loaderProvider = loaderProvider;
    this.trackReaderProvider = trackReaderProvider;
    this.sampleWriterProvider = sampleWriterProvider;
    this.seekHandlerProvider = seekHandlerProvider;
    this.parserProvider = parserProvider;
    this.playerStateProvider = playerStateProvider;
    this.outputBufferProvider = outputBufferProvider;
    this.eventSinkProvider = eventSinkProvider;
  }

  @Override
  public final Object zza() {
    // Arguments go in the order pipeline, loader, track reader, sample writer, seek handler,
    // parser, player state, output buffer, event sink; each cast is checked at run time, so a
    // value that returns the wrong type fails here with ClassCastException rather than at compile
    // time.
    return new ExtractorLooper((Pipeline) pipelineProvider.zza(), n8.u_2.a(loaderProvider), (TrackReader) trackReaderProvider.zza(),
        (SampleWriter) sampleWriterProvider.zza(), (SeekHandler) seekHandlerProvider.zza(), (Parser) parserProvider.zza(),
        (PlayerState) playerStateProvider.zza(), (OutputBuffer) outputBufferProvider.zza(), (EventSink) eventSinkProvider.zza());
  }
}
