/*
 * Checked exception keeping a message and the underlying cause.
 */
package app.extractor;

public class PipelineException extends Exception {
  public PipelineException(String message, Throwable cause) {
    super(message, cause);
  }
}
