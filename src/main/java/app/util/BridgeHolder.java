/*
 * Holds one Provider, which is set at construction and marked non-null.
 */
package app.util;

import androidx.annotation.NonNull;

public class BridgeHolder {
    @NonNull
    public final Provider target;

    public BridgeHolder(@NonNull Provider target) {
        this.target = target;
    }
}
