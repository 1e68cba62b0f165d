/*
 * Resolves a site's master location id and records it, with the site's locations, in the
 * credentials manager. Locations come from the ProfileApi cache when it has them for the site;
 * otherwise they come from LocationService, whose Volley callbacks are bridged into a suspending
 * call, and the result is cached. A location is picked by site location id, or taken as the site's
 * only location, and its id (0 if none) is returned.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.Location
import app.enrollment.CredentialsManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import params.LocationParams
import api.LocationService
import api.ProfileApi
import app.model2.UseCase
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetMasterLocationId(
    private val credentialsManager: CredentialsManager,
    private val locationService: LocationService,
    private val mbCacheService: ProfileApi,
) : UseCase<LocationParams, Long> {

    /**
     * A null param throws as soon as invoke is called, not when the flow is collected; the lookup
     * runs only on collect.
     */
    override fun invoke(param: LocationParams?): Flow<Long> =
        param?.let { flow { emit(resolveMasterLocationId(it)) } }
            ?: throw IllegalArgumentException("Missing arguments")

    suspend fun asSuspending(param: LocationParams): Long = resolveMasterLocationId(param)

    private suspend fun resolveMasterLocationId(param: LocationParams): Long {
        val locations = resolveLocationsForSite(param.siteId)
        val resolvedLocation = resolveLocation(param, locations)
        // Example: a network error leaves locations null, nothing resolves, and 0 is stored and 0L
        // returned.
        val masterLocationId = resolvedLocation?.id ?: 0

        // Locations are stored even when null or when no location matched.
        credentialsManager.setLocations(locations)
        credentialsManager.setMasterLocationId(masterLocationId)

        return masterLocationId.toLong()
    }

    // Cached locations are used as they are; fetched ones are cached and narrowed to the site.
    private suspend fun resolveLocationsForSite(siteId: Int): List<Location>? {
        return if (mbCacheService.hasLocations(siteId)) {
            mbCacheService.getCachedLocations(siteId)
        } else {
            try {
                val locations = fetchLocations(siteId)
                mbCacheService.saveLocations(locations)
                locations.filter { it.siteId == siteId }
            } catch (error: VolleyError) {
                null
            }
        }
    }

    private fun resolveLocation(
        param: LocationParams,
        locations: List<Location>?,
    ): Location? {
        return when {
            // Example: with siteLocationId 0 and two locations, singleOrNull yields null, so the
            // id falls back to 0.
            param.siteLocationId > 0 -> locations?.firstOrNull { it.siteLocationId == param.siteLocationId }
            else -> locations?.singleOrNull()
        }
    }

    private suspend fun fetchLocations(siteId: Int): List<Location> {
        // Suspends until one listener resumes; the error listener throws the VolleyError that
        // resolveLocationsForSite catches.
        return suspendCancellableCoroutine { continuation ->
            locationService.getLocations(
                siteId,
                LocationsListener(continuation),
                LocationErrorListener(continuation)
            )
        }
    }

    private class LocationsListener(
        private val continuation: CancellableContinuation<List<Location>>
    ) : Response.Listener<Array<Location>> {
        override fun onResponse(response: Array<Location>) {
            val locations = listOf(*response)
            ProfileApi.getInstance().saveLocations(locations)
            continuation.resume(locations)
        }
    }

    private class LocationErrorListener(
        private val continuation: CancellableContinuation<List<Location>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            continuation.resumeWithException(error)
        }
    }
}
