package u1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * AndroidUtilCode's ActivityUtils.startActivity under the renamed name the share branch calls.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean a(Intent intent, Context context, Bundle options) {
        context.startActivity(intent, options);
        return true;
    }
}
