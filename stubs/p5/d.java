// Stands in for the asset-pack library's executor provider: a new single-thread executor on each call.
package p5;

import java.util.concurrent.Executors;

public final class d {
    public static final q4.a_2 a = Executors::newSingleThreadExecutor;
}
