/*
 * Factory whose zza returns a new TrackReader on each call. The five n8.v_2 values, data through
 * session, share a type and are stored by position, so a swapped pair would still compile.
 */
package app.extractor;

public final class TrackReaderFactory implements n8.v_2 {
  public final n8.v_2 dataProvider;
  public final n8.v_2 linkProvider;
  public final n8.v_2 extractorProvider;
  public final n8.v_2 sourceProvider;
  public final n8.v_2 sessionProvider;

  public TrackReaderFactory(n8.v_2 dataProvider, n8.v_2 linkProvider, n8.v_2 extractorProvider, n8.v_2 sourceProvider, n8.v_2 sessionProvider) {
    this.dataProvider = dataProvider;
    this.linkProvider = linkProvider;
    this.extractorProvider = extractorProvider;
    this.sourceProvider = sourceProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final Object zza() {
    return new TrackReader();
  }
}
