/*
 * Serves user visits and visit-cancel calls for the VisitService contract. Visit pages come from a
 * cold flow that calls the visit service, maps each remote Visit to a VisitEntity and emits one
 * PageEntity. Cancel previews bridge a callback-based ApiClient request into a suspend call
 * through the CancelVisit listeners.
 */
package com.weldaza.fma.core.data

import api.ApiClient
import com.weldaza.fma.core.data.remote.model.Visit
import com.weldaza.fma.core.data.remote.service.VisitService as UserVisitsService
import com.weldaza.fma.core.data.remote.service.VisitSignInApi
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.mindbodyonline.domain.apiModels.VisitCancelModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import app.mapper.VisitMapper
import app.model2.NumericId
import app.model2.PageEntity
import app.model2.VisitEntity
import payments.ApiConfig
import repository.DataSource
import repository.VisitService
import params.SignInVisitRequest
import request.UserVisitsParams
import kotlin.coroutines.suspendCoroutine

class UserVisitsRepositoryImpl(
    private val homeModuleService: UserVisitsService,
    private val userVisitsService: VisitSignInApi
) : VisitService {

    override suspend fun cancelVisit(siteId: String, visitId: Long) {
        userVisitsService.signInVisit(siteId, visitId, SignInVisitRequest(visitId))
    }

    /**
     * Every source except CachingOptions fetches from the network with caching allowed;
     * CachingOptions passes its skipCaching flag through, and a null source is treated like the
     * default.
     */
    override suspend fun getUserVisits(
        request: UserVisitsParams,
        source: DataSource?
    ): Flow<PageEntity<VisitEntity>> =
        when (source) {
            is DataSource.CacheFirstSource -> defaultUserVisits(request)
            is DataSource.NetworkSource -> defaultUserVisits(request)
            is DataSource.CachingOptions -> getUserVisitsNetwork(request, source.skipCaching)
            null -> defaultUserVisits(request)
        }


    private fun defaultUserVisits(request: UserVisitsParams) =
        getUserVisitsNetwork(request, false)

    private fun getUserVisitsNetwork(
        params: UserVisitsParams,
        skipCaching: Boolean
    ): Flow<PageEntity<VisitEntity>> =
        flow {
            // Runs only when the flow is collected, and again on each collection; a service error
            // propagates to the collector.
            val response = homeModuleService.getVisits(
                params.userId, params.queryParams, params.include
            )
            // resultCount is passed on as the service reports it, not as the size of the mapped
            // list.
            val page = PageEntity(
                response.resultCount,
                response.results.map { visit: Visit -> VisitMapper.toVisitEntity(visit) }
            )
            if (skipCaching) {
                Logger.d("Cache not implemented")
            }
            emit(page)
        }

    /**
     * Suspends until one of the two listeners resumes the continuation, with the model on success
     * or the error on failure.
     */
    override suspend fun previewVisitCancel(userId: IdentityUserId, siteId: NumericId, visitId: Long): VisitCancelModel {
        return suspendCoroutine<VisitCancelModel> { continuation ->
            ApiClient.getInstance().request(0,
                ApiConfig.getVisitCancelUrl(userId.value, visitId),
                VisitCancelModel::class.java,
                ApiConfig.getSiteParams(siteId.value),
                CancelVisitSuccessListener(continuation),
                CancelVisitErrorListener(continuation)
            )
        }
    }
}
