/*
 * Factory whose zza returns a new StreamProxy each call, storing the link value.
 */
package app.extractor;

public final class StreamProxyFactory implements n8.v_2 {
  public final n8.v_2 linkProvider;

  public StreamProxyFactory(n8.v_2 linkProvider) {
    this.linkProvider = linkProvider;
  }

  @Override
  public final Object zza() {
    return new StreamProxy();
  }
}
