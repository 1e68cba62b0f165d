/*
 * Builds a visits request from the given parameter and streams the results list of each paged
 * emission from the repository. When the builder returns no request, the flow emits one empty list
 * and completes.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.UseCase
import app.model2.VisitEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import params.GetVisitsParam
import repository.VisitService

/**
 * Gets the selected user's visits that have not started yet.
 */
class GetUpcomingVisits(
    private val getUpcomingVisitsRequestBuilder: GetVisitsRequestBuilder,
    private val userVisitsRepository: VisitService,
) : UseCase<GetVisitsParam, List<VisitEntity>> {

    override fun invoke(param: GetVisitsParam?): Flow<List<VisitEntity>> = flow {
        val userVisitsParams = getUpcomingVisitsRequestBuilder.invoke(param)
        userVisitsParams?.let {
            val visitsPaging = userVisitsRepository.getUserVisits(it)
            // Each repository emission is reduced to its results list, so collectors get a new
            // list per emission.
            emitAll(visitsPaging.map { visits -> visits.results })
        } ?: emit(emptyList())
    }
}
