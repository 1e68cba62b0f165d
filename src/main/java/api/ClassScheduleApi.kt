/*
 * Builds the class schedule query URL by hand on the connect endpoint and queues a GSON request
 * for an array of enrollments. It returns a handle whose cancel() cancels that queued request.
 * Unlike the services that use ApiClient.request, it sends ApiConfig's base headers plus the site
 * parameters instead of ApiClient's authorization headers.
 */
package api

import android.net.Uri
import com.android.volley.Request
import com.android.volley.Response
import com.mindbodyonline.domain.Enrollment
import network.GsonRequest
import payments.ApiConfig
import requests.CancellablePaymentMethodsRequest
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The studio's class schedule (classes and single-day enrollments) from `Consumer/Classes`, for the legacy lists.
 */
class ClassScheduleApi(private val apiClient: ApiClient) {

    /**
     * Loads up to [pageSize] classes of the site from [startTime] (today when null) to [endTime] (a week later
     * when null), only those of [programIds] when some are given, with the booking state of [userId].
     */
    fun fetchClassSchedule(
        siteId: Int,
        locationId: Int,
        userId: String?,
        startTime: ZonedDateTime?,
        endTime: ZonedDateTime?,
        programIds: IntArray,
        pageSize: Int,
        staffIds: IntArray?,
        classDescriptionIds: IntArray?,
        listener: Response.Listener<Array<Enrollment>>,
        errorListener: Response.ErrorListener,
    ): CancellablePaymentMethodsRequest<Array<Enrollment>> {
        val start = startTime ?: ZonedDateTime.now()
        // The defaults build on each other: with both times null, a call made on a Monday gives a
        // startDate of that Monday and an endDate of the next Monday, both sent as dates without
        // time or zone.
        val end = endTime ?: start.plusWeeks(1)
        val uri = Uri.parse(ApiConfig.getEndpoint().connect).buildUpon()
            .appendEncodedPath("Consumer/Classes")
            .appendQueryParameter("startDate", start.format(DateTimeFormatter.ISO_LOCAL_DATE))
            .appendQueryParameter("endDate", end.format(DateTimeFormatter.ISO_LOCAL_DATE))
            .appendQueryParameter("pageSize", pageSize.toString())
            .apply {
                // A locationId of 0 means no location filter, so the parameter is left out; null
                // or blank user ids are left out the same way.
                if (locationId != 0) appendQueryParameter("locationId", locationId.toString())
                userId?.takeIf { it.isNotBlank() }?.let { appendQueryParameter("userId", it) }
                // Each id becomes its own repeated parameter, e.g. programIds 3 and 7 give
                // programIds=3&programIds=7; an empty or null array adds none.
                programIds.forEach { appendQueryParameter("programIds", it.toString()) }
                staffIds?.forEach { appendQueryParameter("staffIds", it.toString()) }
                classDescriptionIds?.forEach { appendQueryParameter("classDescriptionIds", it.toString()) }
            }
            .build()
        val headers = ApiConfig.getBaseHeaders().apply { putAll(ApiConfig.getSiteParams(siteId.toString())) }
        val request = apiClient.requestQueue.add(
            GsonRequest(Request.Method.GET, uri.toString(), Array<Enrollment>::class.java, headers, listener, errorListener)
        )
        return object : CancellablePaymentMethodsRequest<Array<Enrollment>> {
            override fun cancel() {
                request.cancel()
            }
        }
    }
}
