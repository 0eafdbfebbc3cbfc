/*
 * CodedMessage extended with width, height and a long timestamp, all fixed at construction; the
 * constructor takes width before height.
 */
package app.extractor;

public final class TimedCodedMessage extends CodedMessage {
  public final int height;
  public final long timestamp;
  public final int width;

  public TimedCodedMessage(int code, String message, int width, int height, long timestamp) {
    super(code, message);
    this.width = width;
    this.height = height;
    this.timestamp = timestamp;
  }
}
