/*
 * Logs formatted messages at error level under one tag; Locale.US makes number formatting
 * independent of the device locale.
 */
package core;

import android.util.Log;

import java.util.Locale;

public final class Logger {
  public final String tag;

  public Logger(String tag) {
    this.tag = tag;
  }

  public void error(String format, Object... args) {
    Log.e(tag, String.format(Locale.US, format, args));
  }
}
