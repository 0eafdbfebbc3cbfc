// Stands in for the asset-pack library's provider interface (its obfuscated javax.inject.Provider).
package n8;

public interface v_2 extends core.Provider {
    Object zza();

    @Override
    default Object get() {
        return zza();
    }
}
