// Stands in for the asset-pack library's confirmation-dialog provider: the intent that opens the app's details.
package p8;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class b_2 implements n8.v_2 {
    public final n8.v_2 contextProvider;

    public b_2(n8.v_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object zza() {
        Context context = (Context) contextProvider.zza();
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
