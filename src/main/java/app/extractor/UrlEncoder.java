/*
 * Percent-encodes through Uri.encode, turning "a b" into "a%20b"; zza returns the receiver itself,
 * not a new object.
 */
package app.extractor;

import android.net.Uri;

/**
 * The one URL encoder; it is both the tracks' source and the pipeline's presenter data.
 */
public final class UrlEncoder extends UrlEncoderFactory implements TrackSource, PresenterData {
  public static final UrlEncoder INSTANCE = new UrlEncoder();

  public String encode(String value) {
    return Uri.encode(value);
  }

  @Override
  public Object zza() {
    return this;
  }
}
