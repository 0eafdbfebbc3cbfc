/*
 * Wraps a mutable list of arbitrary objects, which starts empty for each registry.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public class ObjectRegistry {
    public final List<Object> items;

    public ObjectRegistry() {
        this.items = new ArrayList<>();
    }
}
