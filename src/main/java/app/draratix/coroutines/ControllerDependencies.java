/*
 * Bundles the collaborators a controller needs: the ad lifecycle listener, image cache, platform
 * and preloaded VAST data, display options and the required-information list. It also serves as a
 * CoroutineScope by handing back the wrapped scope's context. Every argument is null-checked
 * before any field is set, so a null argument throws and no partly built instance is created.
 * Coroutines launched on an instance share the wrapped scope's job, so they are cancelled along
 * with that scope.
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
import kotlin.coroutines.CoroutineContext;

public final class ControllerDependencies implements CoroutineScope {
    public final AdLifecycle activityResultListener;
    public final ImageCacheManager imageCacheManager;
    public final PlatformData platformData;
    public final PreloadedVastData preloadedVastData;
    public final AdDisplayOptions uiComponents;
    public final List<RequiredInformation> requiredInformation;
    public final CoroutineScope scope;

    public ControllerDependencies(AdLifecycle activityResultListener, ImageCacheManager imageCacheManager, PlatformData platformData, PreloadedVastData preloadedVastData, AdDisplayOptions uiComponents, List<? extends RequiredInformation> requiredInformation, CoroutineScope scope) {
        // Each check throws and names the offending parameter. Unlike ViewComponents, every
        // argument here is required.
        Intrinsics.checkNotNullParameter(activityResultListener, "activityResultListener");
        Intrinsics.checkNotNullParameter(imageCacheManager, "imageCacheManager");
        Intrinsics.checkNotNullParameter(platformData, "platformData");
        Intrinsics.checkNotNullParameter(preloadedVastData, "preloadedVastData");
        Intrinsics.checkNotNullParameter(uiComponents, "uiComponents");
        Intrinsics.checkNotNullParameter(requiredInformation, "requiredInformation");
        Intrinsics.checkNotNullParameter(scope, "scope");

        this.scope = scope;
        this.activityResultListener = activityResultListener;
        this.imageCacheManager = imageCacheManager;
        this.platformData = platformData;
        this.preloadedVastData = preloadedVastData;
        this.uiComponents = uiComponents;
        // The unchecked cast only narrows the wildcard type. The caller's list object itself is
        // stored, so changes the caller makes later show through here.
        this.requiredInformation = (List<RequiredInformation>) requiredInformation;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // The context is fetched from the wrapped scope on every call rather than cached, so
        // cancelling that scope shows here at once.
        return scope.getCoroutineContext();
    }
}
