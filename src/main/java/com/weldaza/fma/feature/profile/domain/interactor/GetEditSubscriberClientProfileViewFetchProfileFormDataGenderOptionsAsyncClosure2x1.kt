/*
 * Adapts the view's gender-option lookup into a suspend function taking a CoroutineScope; it needs
 * the required-fields result, so it suspends until that deferred completes.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.GenderOptionEntity
import app.model2.SubscriberProfileRequiredFieldsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import params.ProfileEditorParams as ProfileFormParam

/**
 * Async request for fetching gender options
 */
internal class GetEditSubscriberClientProfileViewFetchProfileFormDataGenderOptionsAsyncClosure2x1(
    private val view: GetEditSubscriberClientProfileView,
    private val requiredFieldsAsync: Deferred<SubscriberProfileRequiredFieldsEntity>,
    private val param: ProfileFormParam
) : suspend (CoroutineScope) -> List<GenderOptionEntity> {
    /**
     * Await rethrows any failure of the required-fields task; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope): List<GenderOptionEntity> =
        view.fetchGenderOptions(requiredFieldsAsync.await(), param)
}
