/*
 * Serves visit performance metrics: one visit comes from the v1 API, and visit lists come from the
 * v2 appointments source, a local metrics store, or both. fetchVisitList routes each request by
 * paging and DataSource, and paged remote loads walk all pages, keep appointments with metrics and
 * overwrite the store. Failed HTTP responses throw instead of returning empty lists.
 */
package com.weldaza.fma.feature.performancemetrics.data

import app.metrics.MetricsStore
import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.AppointmentWithMetrics
import app.api.ranks.AppointmentsDataSource
import errors.createHttpException
import mapping.toSessionMetrics
import mapping.toVisitMetrics
import metrics.entity.SessionMetrics
import metrics.entity.VisitMetrics
import request.VisitListParams as MetricsListParams
import request.VisitParams
import repository.DataSource
import app.api.metrics.PerformanceMetricsApi
import visit.api.VisitApi

/**
 * Handles both the v1 and the v2 performance metrics services.
 */
internal class PerformanceMetricsRepositoryImpl(
    private val v1Service: PerformanceMetricsApi,
    private val v2Service: AppointmentsDataSource,
    private val performanceMetricsCache: MetricsStore
) : VisitApi {

    /**
     * Single visits use only v1 and never touch the store.
     */
    override suspend fun fetchVisit(clientId: String, visitId: Long, requestParams: VisitParams): SessionMetrics {
        val mappedParams = requestParams.queryMap()
        val v1Result = v1Service.fetchAppointmentMetrics(clientId, visitId, mappedParams)
        return v1Result.toSessionMetrics()
    }

    override suspend fun fetchVisitList(clientId: String, requestParams: MetricsListParams, source: DataSource): List<VisitMetrics> =
        if (!requestParams.isPaged()) {
            fetchAppointmentsWithMetrics(clientId, requestParams).orEmpty()
        } else {
            when (source) {
                DataSource.NetworkOnlySource -> fetchAppointmentsWithMetricDetailsRemote(clientId, requestParams = requestParams).orEmpty()

                // Cache-first returns stored metrics even when they are empty; the default branch
                // goes to the network only if the store is empty.
                DataSource.CacheFirstSource -> cachedMetrics()

                else -> cachedMetrics().takeIf { it.isNotEmpty() }
                    ?: fetchAppointmentsWithMetricDetailsRemote(clientId, requestParams = requestParams).orEmpty()
            }
        }

    private fun cachedMetrics() = performanceMetricsCache.getMetrics()

    /**
     * @return A list of metrics for the user with [clientId]
     */
    private suspend fun fetchAppointmentsWithMetrics(
        clientId: String,
        requestParams: MetricsListParams
    ): List<VisitMetrics>? {
        val result = v2Service.fetchAppointmentsForMetrics(
            clientId,
            requestParams.queryMapForPage()
        )

        // Unlike the paged path, nothing is filtered by hasMetrics here, and no visitId reaches
        // the mapper.
        return if (result.isSuccessful) result.body()?.map {
            it.toVisitMetrics()
        } else throw createHttpException(result.code(), result.errorBody())
    }

    /**
     * @return A list of metrics for the user with [clientId]
     */
    private suspend fun fetchAppointmentsWithMetricDetailsRemote(
        clientId: String,
        initPageIndex: Int = 1,
        requestParams: MetricsListParams
    ): List<VisitMetrics>? {
        var currentPageIndex = initPageIndex
        var results: MutableList<AppointmentWithMetrics>? = mutableListOf()
        var lastPageResponse: List<AppointmentWithMetrics> = emptyList()
        // Keeps requesting pages while the last page came back full
        do {
            val result = v2Service.fetchAppointmentsForMetrics(clientId, requestParams.queryMapForPage(currentPageIndex))
            if (result.isSuccessful) {
                result.body()?.let {
                    if (it.isNotEmpty()) {
                        lastPageResponse = it
                        // Only entries with hasMetrics == true are kept, but lastPageResponse
                        // holds the whole page so the loop test counts every returned row.
                        results?.addAll(it.filter { r -> r.hasMetrics == true })
                    } else {
                        lastPageResponse = emptyList()
                        // An empty page before anything was kept makes results null, so nothing is
                        // cached and the caller gets an empty list.
                        results = if (results.isNullOrEmpty()) null else results
                    }
                }
            } else {
                throw createHttpException(result.code(), result.errorBody())
            }
            // With pageSize 20 and pages of 20, 20 and 7 rows, pages 1 to 3 are requested and the
            // short third page ends the loop.
            currentPageIndex += 1
        } while (lastPageResponse.size == requestParams.pageSize)

        // A non-null but empty kept list still replaces the store.
        val mappedVisitMetrics = results?.map {
            it.toVisitMetrics(requestParams.visitId)
        }?.also { performanceMetricsCache.replaceMetrics(it) }
        return mappedVisitMetrics
    }
}
