package app.draratix.coroutines;

import ad.AdDisplayOptions;
import ad.RequiredInformation;
import app.media.cache.ImageCacheManager;
import app.presentation.AdLifecycle;
import app.query.PlatformData;
import app.query.PreloadedVastData;

import java.util.List;

import ef.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

/**
 * Launching on this object uses the wrapped scope's context, including its job and dispatcher.
 * Every argument passes the same check before any field is set.
 */
public final class ControllerDependencies implements CoroutineScope {
    public final AdLifecycle activityResultListener;
    public final ImageCacheManager imageCacheManager;
    public final PlatformData platformData;
    public final PreloadedVastData preloadedVastData;
    public final AdDisplayOptions uiComponents;
    public final List<RequiredInformation> requiredInformation;
    public final CoroutineScope scope;

    public ControllerDependencies(AdLifecycle activityResultListener, ImageCacheManager imageCacheManager, PlatformData platformData, PreloadedVastData preloadedVastData, AdDisplayOptions uiComponents, List<? extends RequiredInformation> requiredInformation, CoroutineScope scope) {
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
        this.requiredInformation = (List<RequiredInformation>) requiredInformation;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
