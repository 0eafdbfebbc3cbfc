/*
 * Holder for the same seven collaborators as ControllerDependencies, but only the coroutine scope
 * is required; every other argument may be null and is stored as given. It does not implement
 * CoroutineScope, so coroutines are launched through the scope field. The list is stored without a
 * copy, so the caller's later changes show through.
 */
package app.draratix.coroutines;

import ad.AdDisplayOptions;
import ad.RequiredInformation;
import app.media.cache.ImageCacheManager;
import app.presentation.AdLifecycle;
import app.query.PlatformData;
import app.query.PreloadedVastData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ViewComponents {
    public final AdLifecycle activityResultListener;
    public final ImageCacheManager imageCacheManager;
    public final PlatformData platformData;
    public final PreloadedVastData preloadedVastData;
    public final AdDisplayOptions uiComponents;
    public final List<RequiredInformation> requiredInformation;
    public final CoroutineScope scope;

    public ViewComponents(AdLifecycle activityResultListener, ImageCacheManager imageCacheManager, PlatformData platformData,
            PreloadedVastData preloadedVastData, AdDisplayOptions uiComponents, List<? extends RequiredInformation> requiredInformation, CoroutineScope scope) {
        // Only scope is checked, and a null scope throws before any field is assigned.
        Intrinsics.checkNotNullParameter(scope, "scope");

        this.activityResultListener = activityResultListener;
        this.imageCacheManager = imageCacheManager;
        this.platformData = platformData;
        this.preloadedVastData = preloadedVastData;
        this.uiComponents = uiComponents;
        // The unchecked cast only narrows the wildcard type.
        this.requiredInformation = (List<RequiredInformation>) requiredInformation;
        this.scope = scope;
    }
}
