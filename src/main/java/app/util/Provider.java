/*
 * An empty interface that declares no methods to implement.
 */
package app.util;

public interface Provider {
}
