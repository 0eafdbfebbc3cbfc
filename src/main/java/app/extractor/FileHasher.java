/*
 * Hashes the contents of the given files as one continuous stream, in list order, into a single
 * digest. It returns the digest as URL-safe Base64 on one line without padding.
 */
package app.extractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class FileHasher {
  public static String hashFiles(List<File> files) throws NoSuchAlgorithmException, IOException {
    MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
    byte[] buffer = new byte[8192];

    for (File file : files) {
      // Each stream closes even if read throws, and any IOException aborts the whole hash.
      try (InputStream in = new FileInputStream(file)) {
        for (int i; (i = in.read(buffer)) != -1;) {
          if (i > 0) {
            messageDigest.update(buffer, 0, i);
          }
        }
      }
    }

    return android.util.Base64.encodeToString(messageDigest.digest(),
      android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
  }
}
