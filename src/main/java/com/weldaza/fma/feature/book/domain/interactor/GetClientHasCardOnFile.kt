/*
 * Answers whether the logged-in client has a usable card on file. It checks login status, then the
 * selected client id, then the stored card, returning false at the first missing step.
 */
package com.weldaza.fma.feature.book.domain.interactor

import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberCreditCard
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import app.model2.SuspendInvoker
import params.ClientCardRequest

class GetClientHasCardOnFile(
    private val getSubscriberCreditCard: GetSubscriberCreditCard,
    private val userLoginStatus: GetUserLoginStatus,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientId,
) : SuspendInvoker<Unit, Boolean> {

    override suspend fun invoke(param: Unit?): Boolean {
        // Unauthenticated users get false before any client or card lookup.
        if (userLoginStatus() != LoginStatus.AUTHENTICATED) {
            return false
        }
        val clientId = getSelectedSubscriberClientId()
            ?: return false
        val response = getSubscriberCreditCard(ClientCardRequest(clientId)) ?: return false

        // A card counts only when last four, holder, expiry month and expiry year are all
        // non-blank, so one blank field gives false.
        return response.run {
            !lastFour.isNullOrBlank() && !cardHolder.isNullOrBlank() && !expMonth.isNullOrBlank() && !expYear.isNullOrBlank()
        }
    }
}
