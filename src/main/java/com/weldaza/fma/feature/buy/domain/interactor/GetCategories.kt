/*
 * Turns a category request into a flow of settings entries from the membership service, fetching
 * from the network when the request's forceRefresh flag is set and otherwise using a caching
 * source.
 */
package com.weldaza.fma.feature.buy.domain.interactor

import app.model2.SettingsEntry
import app.model2.UseCase
import app.params2.FindServiceCategoriesParam
import kotlinx.coroutines.flow.Flow
import repository.DataSource
import repository.MembershipService

class GetCategories(private val pointOfSaleRepository: MembershipService) :
    UseCase<FindServiceCategoriesParam, List<SettingsEntry>> {

    override fun invoke(param: FindServiceCategoriesParam?): Flow<List<SettingsEntry>> {
        // A null request fails at once with IllegalArgumentException, before the repository is
        // called.
        if (param == null) throw IllegalArgumentException()
        return pointOfSaleRepository.observeMemberships(
            params = param,
            source = if (param.forceRefresh) DataSource.NetworkSource else DataSource.CachingOptions()
        )
    }

}
