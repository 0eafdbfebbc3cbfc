package app.draratix.coroutines;

import ef.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ViewDependencies {
    public final xb.a_2 activityResultListener;
    public final ya.q_2 uiComponents;
    public final CoroutineScope scope;

    /**
     * Only scope is checked. The other two arguments are stored as given and may be null.
     */
    public ViewDependencies(xb.a_2 activityResultListener, ya.q_2 uiComponents, CoroutineScope scope) {
        Intrinsics.e(scope, "scope");
        this.activityResultListener = activityResultListener;
        this.uiComponents = uiComponents;
        this.scope = scope;
    }
}
