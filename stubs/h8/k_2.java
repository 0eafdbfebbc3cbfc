// Stands in for the asset-pack library's switching provider: the object of the given id (1: the
// app's asset-pack settings).
package h8;

import android.content.Context;

public final class k_2 implements n8.v_2 {
    public final n8.v_2 contextProvider;
    public final int id;

    public k_2(n8.v_2 contextProvider, int id) {
        this.contextProvider = contextProvider;
        this.id = id;
    }

    @Override
    public Object zza() {
        if (id == 1) {
            return ((Context) contextProvider.zza()).getSharedPreferences("assetpacks", Context.MODE_PRIVATE);
        }
        throw new AssertionError(id);
    }
}
