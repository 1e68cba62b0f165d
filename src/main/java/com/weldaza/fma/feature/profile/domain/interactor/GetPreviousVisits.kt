/*
 * Turns the caller's param into visit request parameters through the request builder, then streams
 * the paged visits from the visit repository as plain lists. If the builder returns null, the
 * repository is never called and the flow emits one empty list.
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

class GetPreviousVisits(
    private val getPreviousVisitsRequestBuilder: GetVisitsRequestBuilder,
    private val userVisitsRepository: VisitService
) : UseCase<GetVisitsParam, List<VisitEntity>> {

    override fun invoke(param: GetVisitsParam?): Flow<List<VisitEntity>> = flow {
        val userVisitsParams = getPreviousVisitsRequestBuilder.invoke(param)
        userVisitsParams?.let {
            val visitsPaging = userVisitsRepository.getUserVisits(it)
            // Each paging emission is mapped to its results list, so collectors get only the
            // visits and not the paging wrapper.
            emitAll(visitsPaging.map { visits -> visits.results })
        } ?: emit(emptyList())
    }
}
