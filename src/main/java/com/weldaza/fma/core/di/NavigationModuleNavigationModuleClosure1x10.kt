/*
 * Koin definition lambda that produces a GetUserNavigationConfig from two dependencies resolved in
 * the given scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.navigation.domain.interactor.GetUserNavigationConfig
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x10 :
	(Scope, ParametersHolder) -> GetUserNavigationConfig {
	/**
	 * The first lookup names GetUserLoginStatus explicitly, while the second takes its type from
	 * the constructor parameter, so both types need Koin definitions or this call throws.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserNavigationConfig =
		GetUserNavigationConfig(
			scope.get<GetUserLoginStatus>(),
			scope.get(),
		)
}
