/*
 * Koin definition lambda that wires GetMoreTabItems from four interactors, each fetched from the
 * scope with an explicit type argument so the lookups do not depend on inference.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.home.domain.interactor.GetPromoGroups
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreTabItems
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreUserState
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x13 :
	(Scope, ParametersHolder) -> GetMoreTabItems {
	/**
	 * The explicit types must stay in the constructor's order of user state, gym settings,
	 * selected location and promo groups; GetMoreUserState is the type produced by
	 * NavigationModuleNavigationModuleClosure1x14.
	 */
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): GetMoreTabItems = GetMoreTabItems(
		scope.get<GetMoreUserState>(),
		scope.get<GetGymSettings>(),
		scope.get<GetSelectedLocation>(),
		scope.get<GetPromoGroups>()
	)
}
