/*
 * Adapts the view's required-fields lookup into a suspend function taking a CoroutineScope; its
 * result type matches the Deferred that the gender-option and referral-option tasks await.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.SubscriberProfileRequiredFieldsEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Async request for fetching Required Fields
 */
internal class GetEditSubscriberClientProfileViewFetchProfileFormDataRequiredFieldsAsyncClosure2x1(
    private val view: GetEditSubscriberClientProfileView
) : suspend (CoroutineScope) -> SubscriberProfileRequiredFieldsEntity {
    override suspend fun invoke(scope: CoroutineScope): SubscriberProfileRequiredFieldsEntity =
        view.requiredSubscriberProfileFields()
}
