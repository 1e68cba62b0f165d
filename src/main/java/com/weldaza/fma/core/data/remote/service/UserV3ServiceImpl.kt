/*
 * Wraps the callback API of UserPassesFetcher as a cancellable suspend call that returns the
 * user's passes. The query map sends subscriberIds under "siteIds" and isActive under "active".
 * The first lambda resumes the caller with the response, and the second makes the suspended call
 * throw its error.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.UserPassesRemoteDataSource
import com.weldaza.fma.core.data.remote.model.UserPassesResponse
import params.UserPassesParams
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import passes.UserPassesFetcher

class UserV3ServiceImpl(private val connectV3Api: UserPassesFetcher) : UserPassesRemoteDataSource {

    override suspend fun getUserPasses(params: UserPassesParams): UserPassesResponse =
        suspendCancellableCoroutine { continuation ->
            connectV3Api.fetchUserPasses(params.userId, mapOf("siteIds" to params.subscriberIds, "active" to params.isActive), { continuation.resume(it) }, {
                continuation.resumeWithException(it)
            })
        }
}
