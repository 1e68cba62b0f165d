/*
 * Fetches a class's enrollment schedules from a remote service and a local cache, and books an
 * enrollment, turning the booking response into a UI action. getEnrollmentSchedule picks a path
 * from the DataSource: cache only, network with caching, network with optional caching, or cache
 * with network fallback when the source is null. Network results are stored in the cache under the
 * site and class schedule ids unless caching is skipped.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.EnrollmentScheduleCache
import com.weldaza.fma.core.data.remote.model.ConnectError
import com.google.gson.Gson
import com.mindbodyonline.connect.api.model.BookEnrollmentBody
import com.mindbodyonline.domain.EnrollmentSchedule
import com.newrelic.agent.android.instrumentation.Instrumented
import app.mapper2.toEnrollmentSchedules
import app.model2.UiAction
import remote.ConfigStore
import remote.EnrollmentRemoteService
import repository.DataSource
import repository.EnrollmentService

@Instrumented
internal class EnrollmentRepositoryImpl(
    private val connectEnrollmentService: EnrollmentRemoteService,
    private val connectUserService: ConfigStore,
    private val enrollmentScheduleCache: EnrollmentScheduleCache,
) : EnrollmentService {

    companion object

    /**
     * Returns null on a cache miss, so the null-source path can tell a miss from an empty cached
     * list; note the cache takes siteId first.
     */
    private fun getCachedEnrollmentSchedules(classScheduleId: String, siteId: String): List<EnrollmentSchedule>? {
        return enrollmentScheduleCache.getCachedSchedules(siteId, classScheduleId)
    }

    private suspend fun getEnrollmentScheduleFromNetwork(
        classScheduleId: String,
        siteId: String,
        skipCache: Boolean = false,
    ): List<EnrollmentSchedule> {
        // A missing body or schedule list yields an empty result that is not cached
        val enrollmentSchedules = connectEnrollmentService
            .getEnrollmentSchedule(siteId, classScheduleId)
            .body()?.schedules?.toEnrollmentSchedules()
            ?: return emptyList()
        // skipCache is true only when CachingOptions asks for it; the fetched list is returned
        // either way.
        if (!skipCache) {
            enrollmentScheduleCache.putSchedules(siteId, classScheduleId, enrollmentSchedules)
        }
        return enrollmentSchedules
    }

    override suspend fun getEnrollmentDetail(
        classScheduleId: String,
        userId: String,
        siteId: String
    ): UiAction {
        // Only the class schedule id is set in the booking body; the other three fields are sent
        // as null.
        val response = connectUserService.bookEnrollment(
            BookEnrollmentBody(classScheduleId, null, null, null),
            siteId = siteId,
            userId = userId
        )
        // Failure: the error body is parsed as ConnectError, and a message containing "requires
        // payment" in any letter case maps to Retry. Any other failure shows the original message,
        // which is null when the body is empty or has no message. Success maps to Dismiss.
        return if (!response.isSuccessful) {
            val errorMessage = response.errorBody()?.string().orEmpty()
            val connectError = Gson().fromJson<ConnectError>(errorMessage, ConnectError::class.java)
            val message = connectError?.message.orEmpty().lowercase()
            if (message.contains("requires payment")) {
                UiAction.Retry
            } else {
                UiAction.ShowMessage(
                    connectError?.message
                )
            }
        } else {
            UiAction.Dismiss
        }
    }

    override suspend fun getEnrollmentSchedule(
        classScheduleId: String,
        siteId: String,
        source: DataSource?
    ): List<EnrollmentSchedule> {
        return when(source) {
            is DataSource.CacheFirstSource -> {
                val enrollmentSchedules = getCachedEnrollmentSchedules(classScheduleId, siteId)

                enrollmentSchedules.orEmpty()
            }
            is DataSource.NetworkSource -> getEnrollmentScheduleFromNetwork(classScheduleId, siteId)
            is DataSource.CachingOptions -> getEnrollmentScheduleFromNetwork(classScheduleId, siteId, source.skipCaching)
            // An empty cached list counts as a hit and is returned without a network call.
            null -> {
                val enrollmentSchedules = getCachedEnrollmentSchedules(classScheduleId, siteId)

                if(enrollmentSchedules != null)
                    enrollmentSchedules
                else getEnrollmentScheduleFromNetwork(classScheduleId, siteId)
            }
        }
    }

}
