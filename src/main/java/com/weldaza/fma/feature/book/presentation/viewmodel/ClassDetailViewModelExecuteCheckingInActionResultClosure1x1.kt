/*
 * Signs the client in through the view model when invoked, turning the integer site id into text
 * and sending it with the visit id.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import request.CheckInRequest

// Checks the client in to the booked visit.
internal class ClassDetailViewModelExecuteCheckingInActionResultClosure1x1(
    private val viewModel: ClassDetailViewModel,
    private val siteId: Int,
    private val visitId: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.signInClient(CheckInRequest(siteId.toString(), visitId))
    }
}
