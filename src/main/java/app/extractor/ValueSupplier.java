/*
 * Single-method supplier returning an untyped Object.
 */
package app.extractor;

public interface ValueSupplier {
  Object get();
}
