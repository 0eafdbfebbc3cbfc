// Stands in for the asset-pack library's storage provider: an in-memory store, new on each call.
package r5;

import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    public static final f3.c_2 c = ConcurrentHashMap::new;
}
