/*
 * Koin definition body that binds OnboardingStatusService to a BillingInfoRequiredChecker with no
 * constructor arguments. The scope and parameters go unused.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.BillingInfoRequiredChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.OnboardingStatusService

internal object KoinModulesCoreModuleClosure1x33 : Function2<Scope, ParametersHolder, OnboardingStatusService> {
  override fun invoke(scope: Scope, it: ParametersHolder): OnboardingStatusService {
    return BillingInfoRequiredChecker()
  }
}
