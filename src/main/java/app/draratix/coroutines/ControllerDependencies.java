package app.draratix.coroutines;

import java.util.List;

import ef.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

/**
 * Launching on this object uses the wrapped scope's context, including its job and dispatcher.
 * Every argument passes the same check before any field is set.
 */
public final class ControllerDependencies implements CoroutineScope {
    public final xb.a_2 activityResultListener;
    public final zb.g_2 imageCacheManager;
    public final nb.c_2 platformData;
    public final nb.e_2 preloadedVastData;
    public final ya.q_2 uiComponents;
    public final List<ya.n_2> requiredInformation;
    public final CoroutineScope scope;

    public ControllerDependencies(xb.a_2 activityResultListener, zb.g_2 imageCacheManager, nb.c_2 platformData, nb.e_2 preloadedVastData, ya.q_2 uiComponents, List<? extends ya.n_2> requiredInformation, CoroutineScope scope) {
        Intrinsics.e(activityResultListener, "activityResultListener");
        Intrinsics.e(imageCacheManager, "imageCacheManager");
        Intrinsics.e(platformData, "platformData");
        Intrinsics.e(preloadedVastData, "preloadedVastData");
        Intrinsics.e(uiComponents, "uiComponents");
        Intrinsics.e(requiredInformation, "requiredInformation");
        Intrinsics.e(scope, "scope");

        this.scope = scope;
        this.activityResultListener = activityResultListener;
        this.imageCacheManager = imageCacheManager;
        this.platformData = platformData;
        this.preloadedVastData = preloadedVastData;
        this.uiComponents = uiComponents;
        // The list is kept by reference, not copied, so later changes by the caller show through.
        this.requiredInformation = (List<ya.n_2>) requiredInformation;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
