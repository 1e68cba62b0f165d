/*
 * Wraps one visit's check-in as a suspend lambda that builds a CheckInRequest from the captured
 * state and passes it to the view model's signInClient.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import request.CheckInRequest
import com.weldaza.fma.feature.home.presentation.NextVisitState

internal class NextVisitViewModelCheckInClosure1x1x1(
    private val viewModel: NextVisitViewModel,
    private val visitUiState: NextVisitState
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.signInClient(
            CheckInRequest(
                studioId = visitUiState.siteId.toString(),
                visitId = visitUiState.visitId
            )
        )
    }
}
