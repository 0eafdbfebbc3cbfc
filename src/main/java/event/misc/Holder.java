/*
 * Holds one int; the constructor's second argument is discarded.
 */
package event.misc;

public class Holder {
  public int val;

  public Holder(int value, int extra) {
    this.val = value;
  }
}
