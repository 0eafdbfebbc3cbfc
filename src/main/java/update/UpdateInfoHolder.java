/*
 * Listens to install-state changes of a flexible update through one shared instance, INSTANCE,
 * because the constructor is private.
 */
package update;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.lorvovia.smartcast.common.utils.UpdateUtil;

/** Shows the "update" snackbar once a flexible update has been downloaded. */
public final class UpdateInfoHolder implements InstallStateUpdatedListener {
    public static final UpdateInfoHolder INSTANCE = new UpdateInfoHolder();

    private UpdateInfoHolder() {
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Any other install status is ignored, and each repeated DOWNLOADED report shows the
        // snackbar again.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            UpdateUtil.INSTANCE.showSnackbar();
        }
    }
}
