/*
 * Koin definition that constructs an AppVersionCode with no arguments; scope and parameters go
 * unused, and coreModule keeps one instance.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.domain.interactor.AppVersionCode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x15 : (Scope, ParametersHolder) -> AppVersionCode {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppVersionCode = AppVersionCode()
}
