/*
 * Observes the user's sites through the program service as a flow. Only a parameter with
 * forceRefresh set to true selects the network source; a null parameter or a false flag uses
 * caching options.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import kotlinx.coroutines.flow.Flow
import repository.DataSource
import repository.ProgramService

class GetUserSitesInteractor(
    private val userSitesRepository: ProgramService,
) : app.model2.UseCase<params.GetUserSitesParam, List<app.model2.UserSiteEntity>> {
    override fun invoke(param: params.GetUserSitesParam?): Flow<List<app.model2.UserSiteEntity>> {
        val source = if (param?.forceRefresh == true) DataSource.NetworkSource else DataSource.CachingOptions()
        return userSitesRepository.observePrograms(source = source)
    }
}
