/*
 * Resumes a suspended Boolean call with whether the billing-info response carries a
 * missing-billing-info client alert.
 */
package com.weldaza.fma.core.data

import com.android.volley.Response
import com.weldaza.fma.model.ClientAlert
import com.weldaza.fma.model.GetStudioBillingInfoRequiredResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BillingInfoResponseListener(private val continuation: Continuation<Boolean>): Response.Listener<GetStudioBillingInfoRequiredResponse> {
    override fun onResponse(response: GetStudioBillingInfoRequiredResponse?) {
        handleBillingInfo(response)
    }

    private fun handleBillingInfo(response: GetStudioBillingInfoRequiredResponse?) {
        // Starts as false so that a null response or a null alert list resumes with false instead
        // of failing; for example, alerts of another type plus MISSING_BILLING_INFO give true.
        var killswitchToggled = false
        if (response != null) {
            killswitchToggled =
                response.clientAlerts?.any {
                    it.type == ClientAlert.ClientAlertType.MISSING_BILLING_INFO
                } == true
        }

        continuation.resume(killswitchToggled)
    }

}
