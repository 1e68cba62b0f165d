/*
 * Submits a rating entity as a report through the review service, with the selected gym's site and
 * location ids, the owner id and the primary user's id, names and email. A null parameter throws
 * IllegalArgumentException, a null primary user throws IllegalStateException, and otherwise the
 * service's LoadState is returned.
 */
package com.weldaza.fma.core.domain.interactor

import app.counter.GetOwnerId
import app.model2.LoadState
import app.model2.RatingEntity
import app.model2.SuspendInvoker
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryUserIdentityInfo
import repository.LocationReviewService

class ReportReviewAbuse(
    private val abuseReportRepository: LocationReviewService,
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo,
    private val getOwnerId: GetOwnerId
) : SuspendInvoker<RatingEntity, LoadState> {

    override suspend fun invoke(params: RatingEntity?): LoadState {
        requireNotNull(params) { "Missing param" }
        // Gym info is fetched before the user, so a failure here ends the call before the user
        // lookup.
        val selectedGym = getSelectedGymInfo.asSuspending()

        val primaryUser = getPrimaryUserIdentityInfo()

        return primaryUser?.let { user ->
            abuseReportRepository.submitReview(
                selectedGym.siteId,
                selectedGym.locationId,
                getOwnerId(),
                user.id.value,
                user.firstName,
                user.lastName,
                user.email,
                params
            )
        } ?: error("Missing user info")
    }
}
