/*
 * Suspends until a locations request finishes and turns its callbacks into a result. The error
 * callback throws the mapped exception, and the response callback returns the locations. The
 * cancellation hook is set before the request is enqueued, so cancelling the coroutine cancels the
 * request.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.model.Location
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.mapper.toException
import app.model2.SuspendInvoker
import request.VolleyLocationsRequest

/**
 * Interactor to get the legacy locations from the server.
 */
class GetLegacyLocations : SuspendInvoker<Unit, List<Location>> {

    override suspend fun invoke(param: Unit?): List<Location> = suspendCancellableCoroutine { continuation ->
        val locationsRequest = VolleyLocationsRequest(
            { error ->
                continuation.resumeWithException(error.toException())
            },
            { response ->
                val locations = response.locations
                // A failed response and a null or empty list both yield an empty list rather than
                // an error.
                if (response.isSuccess && !locations.isNullOrEmpty()) {
                    continuation.resume(locations)
                } else {
                    continuation.resume(emptyList())
                }
            }
        )

        continuation.invokeOnCancellation {
            locationsRequest.cancel()
        }

        locationsRequest.enqueue()
    }

}
