/*
 * Koin definition lambda that builds RequiredInfoRouter, with GetSubscriberClientHasRequiredInfo
 * as its second argument.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import navigation.RequiredInfoRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x2 : (Scope, ParametersHolder) -> RequiredInfoRouter {
	/**
	 * The first argument is always null here, the reverse of NavigationRouter in
	 * NavigationModuleNavigationModuleClosure1x1, where the null sits in second position.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): RequiredInfoRouter = RequiredInfoRouter(
		null,
		scope.get<GetSubscriberClientHasRequiredInfo>()
	)
}
