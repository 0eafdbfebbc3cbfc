// Stands in for the asset-pack library's delegate provider (its obfuscated dagger.internal.DelegateFactory).
package n8;

public final class t_2 implements v_2 {
    public v_2 b;

    @Override
    public Object zza() {
        if (b == null) {
            throw new IllegalStateException();
        }
        return b.zza();
    }
}
