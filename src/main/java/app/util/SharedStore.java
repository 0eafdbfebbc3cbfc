/*
 * Exposes one static, reassignable registry, created when the class loads and shared by all
 * callers.
 */
package app.util;

import androidx.annotation.NonNull;

public final class SharedStore {
    @NonNull
    public static ObjectRegistry defaultRegistry = new ObjectRegistry();
}
