// Stands in for the asset-pack library's double-check provider (its obfuscated dagger.internal.DoubleCheck).
package n8;

public final class u_2 implements v_2, core.Lazy {
    public static final Object d = new Object();

    private volatile core.Provider provider;
    private volatile Object instance = d;

    public u_2(core.Provider provider) {
        this.provider = provider;
    }

    public static core.Lazy a(core.Provider provider) {
        return provider instanceof core.Lazy ? (core.Lazy) provider : new u_2(provider);
    }

    @Override
    public Object zza() {
        Object result = instance;
        if (result == d) {
            synchronized (this) {
                result = instance;
                if (result == d) {
                    result = provider.get();
                    // Unlike Dagger's DoubleCheck, which throws if a recursive get() already
                    // stored a different instance, this stub overwrites it.
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }

    @Override
    public Object get() {
        return zza();
    }
}
