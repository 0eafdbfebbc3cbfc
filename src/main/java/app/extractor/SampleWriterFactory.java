/*
 * Factory whose zza returns a new SampleWriter each call, storing the data value.
 */
package app.extractor;

public final class SampleWriterFactory implements n8.v_2 {
  public final n8.v_2 dataProvider;

  public SampleWriterFactory(n8.v_2 dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public final Object zza() {
    return new SampleWriter();
  }
}
