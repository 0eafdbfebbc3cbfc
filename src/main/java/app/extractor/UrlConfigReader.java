package app.extractor;

import com.draratix.android.sdk.utility.DraraTixLog;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads URLs from JSON objects.
 */
public final class UrlConfigReader {
  public static final j5.n_2 writerProvider = new j5.n_2();

  /**
   * Evaluate the url [JSONObject] for the given [key]. If it does not exist or is not valid a [defaultUrl] is returned.
   */
  public static final String readUrl(
      JSONObject urlJson,
      String key,
      String defaultUrl,
      boolean reportErrors,
      app.events.ErrorSink errorReporter
  ) {
    Intrinsics.checkNotNullParameter(defaultUrl, "defaultUrl");
    // A missing key makes get throw, so the default is returned with no logging or report.
    try {
      urlJson.get(key);
    }
    catch (JSONException e){
      return defaultUrl;
    }
    String url = v.b_2.a(urlJson, key);
    var isValid = false;
    // A null or empty value is logged only at debug level and yields the default.
    if (url == null || url.length() == 0) {
      DraraTixLog.d("URL for " + key + " is null or empty");
      isValid = false;
    } else {
      URL networkUrl = null;
      try {
        networkUrl = new URL(url);
      } catch (IOException e) {
        if (reportErrors) {
          var message = "URL for " + key + " is invalid";
          DraraTixLog.e(message);
          errorReporter.reportError(8, message, 3);
        }
      }

      if (networkUrl != null) {
        boolean uriValid = false;
        try {
          // A URL that parses can still fail URI conversion, for example when it contains spaces;
          // both checks must pass to return it.
          networkUrl.toURI();
          uriValid = true;
        }catch (URISyntaxException e){
          if (reportErrors) {
            var message = "URL for " + key + " contains invalid characters";
            DraraTixLog.e(message);
            errorReporter.reportError(8, message, 3);
          }
          uriValid = false;
        }
        isValid = uriValid;
      }
    }
    // isValid is true only when both the URL and the URI checks succeeded.
    if (isValid) {
      return url;
    } else {
      return defaultUrl;
    }
  }

}
