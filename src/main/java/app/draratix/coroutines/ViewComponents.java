package app.draratix.coroutines;

import java.util.List;

import ef.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the same seven values as ControllerDependencies but checks only scope, so the rest may be
 * null. It is not itself a CoroutineScope.
 */
public final class ViewComponents {
    public final xb.a_2 activityResultListener;
    public final zb.g_2 imageCacheManager;
    public final nb.c_2 platformData;
    public final nb.e_2 preloadedVastData;
    public final ya.q_2 uiComponents;
    public final List<ya.n_2> requiredInformation;
    public final CoroutineScope scope;

    public ViewComponents(xb.a_2 activityResultListener, zb.g_2 imageCacheManager, nb.c_2 platformData,
            nb.e_2 preloadedVastData, ya.q_2 uiComponents, List<? extends ya.n_2> requiredInformation, CoroutineScope scope) {
        Intrinsics.e(scope, "scope");

        this.activityResultListener = activityResultListener;
        this.imageCacheManager = imageCacheManager;
        this.platformData = platformData;
        this.preloadedVastData = preloadedVastData;
        this.uiComponents = uiComponents;
        // The list is kept by reference, not copied.
        this.requiredInformation = (List<ya.n_2>) requiredInformation;
        this.scope = scope;
    }
}
