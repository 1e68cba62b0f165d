/*
 * Reports whether onboarding is complete by returning
 * OnboardingStatusService.hasCompletedOnboarding as is; the Unit parameter is never read.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.model2.SuspendInvoker
import repository.OnboardingStatusService

class CoreLocationAvailabilityChecker(
    private val coreLocationRepository: OnboardingStatusService
) : SuspendInvoker<Unit, Boolean> {
    override suspend fun invoke(param: Unit?): Boolean {
        return coreLocationRepository.hasCompletedOnboarding()
    }
}
