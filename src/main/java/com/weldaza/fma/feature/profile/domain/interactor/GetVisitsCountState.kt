package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.UseCase
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.profile.domain.SubscriberClientProfile
import request.UserVisitsParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Gets the state of the visits count item in the profile
 */
class GetVisitsCountState(
    private val getWapGlobalSettings: LocationInteractor,
    private val getVisitsCount: GetVisitsCount,
) : UseCase<UserVisitsParams, SubscriberClientProfile> {
    override fun invoke(param: UserVisitsParams?): Flow<SubscriberClientProfile> {
        return flow {
            // Each settings emission is handled in turn, and each enabled one starts a new count
            // request. first() takes one count and throws if that flow completes empty.
            getWapGlobalSettings().collect { wapGlobalSettings ->
                if (!wapGlobalSettings.showVisitClassCount) {
                    emit(SubscriberClientProfile.Hidden)
                } else {
                    // The above requirements are met, attempt to request the visitsCount
                    val count = getVisitsCount().first()
                    // A zero or negative total hides the item, just as disabled settings do.
                    if (count > 0) {
                        // We have a reason to display, so do so
                        emit(SubscriberClientProfile.Visits(count))
                    } else {
                        // No visits to display
                        emit(SubscriberClientProfile.Hidden)
                    }
                }
            }
        }
    }
}
