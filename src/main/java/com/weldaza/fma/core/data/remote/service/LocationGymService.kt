/*
 * Turns the callback-based schedule fetch of LocationService into a suspending call for
 * ScheduleRemoteDataSource. getSchedule suspends until one of two listeners resumes the
 * continuation. The success listener filters the items and returns them. The error listener passes
 * the VolleyError back to the caller as a thrown exception.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.GymListResponse
import com.weldaza.fma.core.data.remote.GenderOption
import com.weldaza.fma.core.data.remote.ScheduleRemoteDataSource
import params.GymSearchParams
import api.LocationService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationGymService(
    private val locationService: LocationService
) : ScheduleRemoteDataSource {
    override suspend fun getSchedule(params: GymSearchParams): List<GenderOption> {
        // Only siteId and locationId are taken from the params. Each listener holds the same
        // continuation, and only one of them is expected to fire per request.
        return suspendCancellableCoroutine { continuation ->
            locationService.fetchSchedule(
                params.siteId,
                params.locationId,
                GymListResponseListener(continuation),
                GymErrorResponseListener(continuation)
            )
        }
    }

    private class GymListResponseListener(
        private val continuation: CancellableContinuation<List<GenderOption>>
    ) : Response.Listener<GymListResponse> {
        override fun onResponse(response: GymListResponse) {
            // Entries named "None" are placeholders and are left out
            val gyms = ArrayList<GenderOption>()
            for (gym in response.items) {
                // The match ignores case, so "none" and "NONE" are dropped too. An empty items
                // list gives an empty result.
                if (!gym.name.equals("None", ignoreCase = true)) {
                    gyms.add(gym)
                }
            }
            // Resumes with the filtered copy, so response.items itself is left unchanged.
            continuation.resume(gyms)
        }
    }

    private class GymErrorResponseListener(
        private val continuation: CancellableContinuation<List<GenderOption>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // The VolleyError is thrown from getSchedule at the point where it suspended.
            continuation.resumeWithException(error)
        }
    }
}
