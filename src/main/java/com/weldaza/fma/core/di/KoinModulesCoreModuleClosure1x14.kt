/*
 * Koin definition that constructs an AppVersionNumber with no arguments; scope and parameters go
 * unused, and coreModule keeps one instance.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.domain.interactor.AppVersionNumber
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x14 : (Scope, ParametersHolder) -> AppVersionNumber {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppVersionNumber = AppVersionNumber()
}
