/*
 * Checked exception keeping the service's numeric code; code 7 gives "Asset pack service error:
 * 7".
 */
package app.extractor;

/**
 * An asset-pack service error, with the service's error code.
 */
public class ModuleException extends Exception {
  public final int errorCode;

  public ModuleException(int errorCode) {
    super("Asset pack service error: " + errorCode);
    this.errorCode = errorCode;
  }
}
