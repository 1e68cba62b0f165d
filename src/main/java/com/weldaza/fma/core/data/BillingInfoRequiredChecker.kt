/*
 * Suspends until the studio billing-info request finishes, then returns the response listener's
 * Boolean or throws the error listener's VolleyError.
 */
package com.weldaza.fma.core.data

import billing.StudioBillingInfoRequest
import repository.OnboardingStatusService
import kotlin.coroutines.suspendCoroutine

class BillingInfoRequiredChecker(): OnboardingStatusService{
    override suspend fun hasCompletedOnboarding(): Boolean = suspendCoroutine { continuation ->
        StudioBillingInfoRequest(
            BillingInfoErrorListener(continuation),
            BillingInfoResponseListener(continuation)
        ).execute()
    }

}
