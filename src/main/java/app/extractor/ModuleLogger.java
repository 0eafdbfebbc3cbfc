/*
 * Tagged info logger; Locale.US keeps formatted numbers in ASCII digits on every device.
 */
package app.extractor;

import android.util.Log;

import java.util.Locale;

public class ModuleLogger {
  public final String tag;

  public ModuleLogger(String tag) {
    this.tag = tag;
  }

  public void info(String format, Object... args) {
    Log.i(tag, String.format(Locale.US, format, args));
  }
}
