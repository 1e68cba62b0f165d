/*
 * Adapts the view's liability waiver lookup into a suspend function of a CoroutineScope; it needs
 * no other form data, so it can run at once.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.LiabilityWaiverEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Async request for fetching liabilityWaiver
 */
internal class GetEditSubscriberClientProfileViewFetchProfileFormDataLiabilityWaiverAsyncClosure2x1(
    private val view: GetEditSubscriberClientProfileView
) : suspend (CoroutineScope) -> LiabilityWaiverEntity {
    override suspend fun invoke(scope: CoroutineScope): LiabilityWaiverEntity =
        view.liabilityWaiver()
}
