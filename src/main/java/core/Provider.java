/*
 * Supplies an object on each get(); the interface makes no promise about caching.
 */
package core;

public interface Provider {
  Object get();
}
