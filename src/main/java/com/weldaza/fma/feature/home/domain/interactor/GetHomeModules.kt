/*
 * Turns the stream of selected gym ids into a stream of home-screen item lists. For each gym id it
 * picks a user id and a data source, then relays the repository's flow for that gym. Because
 * transformLatest is used, a newer gym id cancels the relay for the previous one, so lists for an
 * old gym stop arriving.
 */
package com.weldaza.fma.feature.home.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymId
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import app.model2.HomeScreenItem
import app.model2.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import repository.DataSource
import repository.GymService
import request.HomeModuleRequest

class GetHomeModules(
    private val getSelectedGymId: GetSelectedGymId,
    private val userLoginStatus: GetUserLoginStatus,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    private val homeModuleRepository: GymService,
) : UseCase<HomeModuleRequest, List<HomeScreenItem>> {

    override fun invoke(param: HomeModuleRequest?): Flow<List<HomeScreenItem>> {
        return getSelectedGymId()
            .transformLatest { gymId ->
                val userId =
                    if (userLoginStatus.isAuthenticated()) {
                        // Null when the identity lookup returns null, so that user is queried like
                        // a guest.
                        getSelectedUserIdentityInfo()?.id
                    } else {
                        null
                    }
                // A null request or forceRefresh false leaves the source null; only true forces
                // the network source.
                val dataSource = if (param?.forceRefresh == true) DataSource.NetworkSource else null
                emitAll(homeModuleRepository.observeGyms(gymId, userId, dataSource))
            }
    }
}
