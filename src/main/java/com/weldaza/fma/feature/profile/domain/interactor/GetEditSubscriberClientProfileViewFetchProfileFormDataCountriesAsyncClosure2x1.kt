/*
 * Adapts the view's country lookup into a suspend function taking a CoroutineScope, so it can be
 * started as a concurrent task.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.CountryEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Async request for fetching countries
 */
internal class GetEditSubscriberClientProfileViewFetchProfileFormDataCountriesAsyncClosure2x1(
    private val view: GetEditSubscriberClientProfileView
) : suspend (CoroutineScope) -> List<CountryEntity> {
    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope): List<CountryEntity> =
        view.fetchCountries()
}
