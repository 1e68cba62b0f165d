/*
 * Asks GetCategories for the selected gym's categories, sorted by NAME, and re-emits every list it
 * produces.
 */
package com.weldaza.fma.feature.buy.domain.interactor

import app.model2.SettingsEntry
import app.model2.UseCase
import app.params2.FindServiceCategoriesParam
import com.weldaza.fma.core.domain.ServiceCategorySortOrderEntity
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import params.CategoriesParam

class GetCategoriesWithContracts(
    private val getSelectedGymId: GetSelectedGymId,
    private val getCategories: GetCategories
) : UseCase<CategoriesParam, List<SettingsEntry>> {

    /**
     * Nothing runs until the returned flow is collected; only then is the gym id read and the
     * inner flow's lists forwarded into this one.
     */
    override fun invoke(param: CategoriesParam?): Flow<List<SettingsEntry>> =
        flow {
            // A null param counts as no forced refresh, so GetCategories always receives a
            // non-null request.
            val isForceRefresh = param?.isForceRefresh == true
            val gymId = getSelectedGymId.selectedGymId()
            getCategories(
                FindServiceCategoriesParam(
                    forceRefresh = isForceRefresh,
                    sortOrder = listOf(ServiceCategorySortOrderEntity.NAME to true),
                    gymId = gymId
                )
            ).collect(this)

        }

}
