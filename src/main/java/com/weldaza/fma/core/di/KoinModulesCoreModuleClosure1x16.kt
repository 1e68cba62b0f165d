/*
 * Koin definition that constructs an AppVersionLabel with no arguments; scope and parameters go
 * unused, and coreModule keeps one instance.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.domain.interactor.AppVersionLabel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x16 : (Scope, ParametersHolder) -> AppVersionLabel {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppVersionLabel = AppVersionLabel()
}
