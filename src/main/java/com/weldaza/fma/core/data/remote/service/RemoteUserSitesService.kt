/*
 * Adapts the callback-based ApiServiceFactory to suspend functions, resuming each coroutine
 * through the small listener classes in this package.
 */
package com.weldaza.fma.core.data.remote.service

import api.ApiServiceFactory
import com.weldaza.fma.core.data.remote.UserSiteRemoteDataSource
import com.mindbodyonline.domain.UserSite
import kotlinx.coroutines.suspendCancellableCoroutine

class RemoteUserSitesService(
    private val remoteUserService: ApiServiceFactory
) : UserSiteRemoteDataSource {
    override suspend fun getUserSites(): List<UserSite> = suspendCancellableCoroutine {
        // The success listener turns the returned array into a list, and an error resumes the call
        // with the VolleyError.
        remoteUserService.getUserSites(UserSitesSuccessListener(it), UserSitesErrorListener(it))
    }

    override suspend fun detachUser(
        userId: Long,
        subscriberId: Long
    ) = suspendCancellableCoroutine<Unit> {
        // Completes with Unit on success, whatever body arrives.
        remoteUserService.detachUser(
            userId,
            subscriberId,
            VoidSuccessListener(it), VoidErrorListener(it)
        )
    }
}
