/*
 * Suspending contract to list the user's sites and to detach a user from a subscriber.
 */
package com.weldaza.fma.core.data.remote

import com.mindbodyonline.domain.UserSite

interface UserSiteRemoteDataSource {

    suspend fun getUserSites(): List<UserSite>

    suspend fun detachUser(userId: Long, subscriberId: Long)
}
