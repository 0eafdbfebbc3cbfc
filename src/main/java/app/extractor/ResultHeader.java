package app.extractor;

public final class ResultHeader implements n8.v_2 {
  public final n8.v_2 linkProvider;

  public ResultHeader(n8.v_2 linkProvider) {
    this.linkProvider = linkProvider;
  }

  @Override
  public final Object zza() {
    return new StreamProxy();
  }
}
