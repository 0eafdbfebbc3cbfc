/*
 * Plain holder: a context and an untyped config object, both final and set once.
 */
package app.extractor;

import android.content.Context;

/**
 * The context and settings the asset-pack sessions are read from.
 */
public class DataSource {
  public final Context context;
  public final Object config;

  public DataSource(Context context, Object config) {
    this.context = context;
    this.config = config;
  }
}
