/*
 * Holds the application context and locates the optional local testing folder.
 */
package app.extractor;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Root of the asset-pack object graph: the application context.
 */
public final class AppModule {
  public final Context context;

  public AppModule(Context context) {
    this.context = context;
  }

  /**
   * The local-testing directory of the app's external files, or null when there is none.
   */
  @Nullable
  public static Object provideValue(Context context) {
    File dir = context.getExternalFilesDir(null);
    File localTesting = dir == null ? null : new File(dir, "local_testing");
    // Null unless local_testing exists as a directory; no external files dir, a missing folder or
    // a plain file of that name all give null.
    return localTesting != null && localTesting.isDirectory() ? localTesting : null;
  }
}
