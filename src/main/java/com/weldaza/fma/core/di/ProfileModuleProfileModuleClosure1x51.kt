/*
 * Builds CoreLocationAvailabilityChecker from its single dependency, the OnboardingStatusService
 * found in the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.CoreLocationAvailabilityChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.OnboardingStatusService

/**
 * Definition for [CoreLocationAvailabilityChecker] use case.
 */
internal object ProfileModuleProfileModuleClosure1x51 : (Scope, ParametersHolder) -> CoreLocationAvailabilityChecker {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoreLocationAvailabilityChecker {
        // The service is resolved by its interface type, so the checker receives whichever
        // implementation the scope binds for OnboardingStatusService.
        val onboardingStatusService = scope.get<OnboardingStatusService>()
        return CoreLocationAvailabilityChecker(onboardingStatusService)
    }
}
