/*
 * Adapts the view's referral-option lookup into a suspend function taking a CoroutineScope, fed by
 * the required-fields result.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.ReferralType
import app.model2.SubscriberProfileRequiredFieldsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Async request for fetching referral options
 */
internal class GetEditSubscriberClientProfileViewFetchProfileFormDataReferralOptionsAsyncClosure2x1(
    private val view: GetEditSubscriberClientProfileView,
    private val requiredFieldsAsync: Deferred<SubscriberProfileRequiredFieldsEntity>
) : suspend (CoroutineScope) -> List<ReferralType> {
    /**
     * Suspends until the required-fields deferred completes and rethrows its failure; the scope
     * argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope): List<ReferralType> =
        view.fetchReferralOptions(requiredFieldsAsync.await())
}
