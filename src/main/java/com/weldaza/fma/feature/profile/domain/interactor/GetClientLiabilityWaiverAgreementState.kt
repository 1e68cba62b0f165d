/*
 * Reports whether the selected subscriber client has agreed to the liability waiver. It requests
 * the profile through GetSelectedSubscriberClientProfile with the network source. An available
 * profile has its liability flag mapped by toLiabilityWaiverAgreementState.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.profile.ProfileState
import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.domain.toLiabilityWaiverAgreementState
import app.model2.SuspendInvoker
import profileparams.GetClientLiabilityWaiverAgreementStateParam
import repository.DataSource

class GetClientLiabilityWaiverAgreementState(
    private val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
) : SuspendInvoker<GetClientLiabilityWaiverAgreementStateParam?, LiabilityWaiverAgreementState?> {
    override suspend fun invoke(param: GetClientLiabilityWaiverAgreementStateParam?): LiabilityWaiverAgreementState? {
        return when (val profileState = getSelectedSubscriberClientProfile(DataSource.NetworkSource)) {
            is ProfileState.Available -> profileState.profile.subscriberClientProfile.isLiabilityRelease.toLiabilityWaiverAgreementState()
            is ProfileState.Error -> throw profileState.throwable
            // An unavailable profile counts as not agreed rather than as an error.
            ProfileState.Unavailable -> LiabilityWaiverAgreementState.NO
        }
    }
}
