package com.weldaza.fma.feature.profile.domain.interactor

import kotlinx.coroutines.flow.Flow
import repository.DataSource as DataSource2
import repository.ProgramService

class GetUserSitesInteractor(
    private val userSitesRepository: ProgramService,
) : app.model2.UseCase<params.GetUserSitesParam, List<app.model2.UserSiteEntity>> {
    override fun invoke(param: params.GetUserSitesParam?): Flow<List<app.model2.UserSiteEntity>> {
        val options = param?.isForceRefresh?.takeIf { it }?.let {
            DataSource2.NetworkSource
        }
        return userSitesRepository.observePrograms(options = options)
    }
}
