/*
 * Declares only get(); callers cannot tell whether the value has been computed yet.
 */
package core;

/**
 * A value computed on the first get and handed back after.
 */
public interface Lazy {
  Object get();
}
