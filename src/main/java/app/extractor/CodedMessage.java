/*
 * Immutable holder pairing an integer code with a message string.
 */
package app.extractor;

public class CodedMessage {
  public final int code;
  public final String message;

  public CodedMessage(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
