/*
 * Holds a smaller set of collaborators: the lifecycle listener, the display options and the
 * coroutine scope. Only scope is null-checked, so the other two may be null and callers must allow
 * for that.
 */
package app.draratix.coroutines;

import ad.AdDisplayOptions;
import app.presentation.AdLifecycle;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ViewDependencies {
    public final AdLifecycle activityResultListener;
    public final AdDisplayOptions uiComponents;
    public final CoroutineScope scope;

    public ViewDependencies(AdLifecycle activityResultListener, AdDisplayOptions uiComponents, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.activityResultListener = activityResultListener;
        this.uiComponents = uiComponents;
        this.scope = scope;
    }
}
