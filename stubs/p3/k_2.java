// Stands in for the asset-pack library's data-source provider.
package p3;

import android.content.Context;

public final class k_2 implements n8.v_2 {
    public final n8.v_2 contextProvider;
    public final n8.v_2 configProvider;

    public k_2(n8.v_2 contextProvider, n8.v_2 configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object zza() {
        return new app.extractor.DataSource((Context) contextProvider.zza(), configProvider.zza());
    }
}
