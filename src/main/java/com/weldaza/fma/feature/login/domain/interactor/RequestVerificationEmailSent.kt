/*
 * Asks the verification token service for a token for the given email and the selected location's
 * site. The call succeeds with Unit when a token comes back, and throws IllegalStateException when
 * the request is null or no token is returned.
 */
package com.weldaza.fma.feature.login.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import app.model2.SuspendInvoker
import params.VerificationParams
import app.params.VerificationEmailRequest
import repository.VerificationTokenService

class RequestVerificationEmailSent(
    private val userGatewayRepository: VerificationTokenService,
    private val getSelectedLocation: GetSelectedLocation,
) : SuspendInvoker<VerificationEmailRequest, Unit> {
    override suspend operator fun invoke(
        params: VerificationEmailRequest?,
    ) {
        checkNotNull(params) { "Missing arguments" }
        // The siteId is read from the currently selected location each time, so the request
        // follows whichever location is selected.
        val verificationParams = VerificationParams(
            email = params.email,
            siteId = getSelectedLocation.asSuspending().siteId,
        )
        val accessToken = userGatewayRepository.getVerificationToken(verificationParams)
        // The token is only checked for presence and then discarded, and a null token throws with
        // the same message as a missing request.
        checkNotNull(accessToken) { "Missing arguments" }
    }
}
