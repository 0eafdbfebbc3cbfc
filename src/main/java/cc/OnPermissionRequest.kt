package cc

import android.webkit.PermissionRequest

suspend fun DraraTixWebViewPresenter.onPermissionRequest(request: PermissionRequest) {
    k[l] = request

    g.publishEventForResult("permissionRequest",
        mapOf(
            "permissions" to request.resources,
            "permissionId" to l
        )
    )

    l++
}
