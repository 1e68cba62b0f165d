/*
 * Koin definition lambda that builds a NavigationRouter from one dependency looked up in the
 * scope.
 */
package com.weldaza.fma.core.di

import navigation.NavigationRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x1 : (Scope, ParametersHolder) -> NavigationRouter {
	/**
	 * The first argument is resolved by the type the constructor expects, and the second is always
	 * null; the parameters holder plays no part.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): NavigationRouter = NavigationRouter(
		scope.get(),
		null
	)
}
