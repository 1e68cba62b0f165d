/*
 * Produces a flow of the user's total visit count, emitting 0 when no request can be built and
 * otherwise mapping each repository response to its total result count.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.UseCase
import com.weldaza.fma.feature.profile.domain.VisitEntityDirection
import request.UserVisitsParams
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import params.GetVisitsParam
import repository.VisitService

/**
 * Gets the count of user visits
 */
class GetVisitsCount(
    private val getVisitsCountRequestBuilder: GetVisitsRequestBuilder,
    private val visitsRepository: VisitService
) : UseCase<Unit, Int> {
    override fun invoke(param: Unit?) = flow {
        // Only the total is read, so a single-item page is enough.
        val userVisitsParams: UserVisitsParams? =
            getVisitsCountRequestBuilder.invoke(
                GetVisitsParam(
                    pageSize = 1,
                    direction = VisitEntityDirection.PREVIOUS
                )
            )
        // A lone 0 makes GetVisitsCountState report Hidden.
        if (userVisitsParams == null) {
            emit(0)
        } else {
            emitAll(visitsRepository.getUserVisits(userVisitsParams).map {
                it.totalResultCount
            })
        }
    }
}
