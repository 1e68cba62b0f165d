/*
 * Constructs a MoreViewModel from four dependencies resolved by type out of the supplied Koin
 * scope, including the LogoutUser interactor from the profile feature.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.navigation.MoreViewModel
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreTabItems
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreUserState
import com.weldaza.fma.feature.profile.domain.interactor.LogoutUser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x24 : Function2<Scope, ParametersHolder, MoreViewModel> {
    /**
     * Arguments are positional, so the four get calls must stay in the constructor's parameter
     * order.
     */
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): MoreViewModel = MoreViewModel(
		_scope.get<GetMoreTabItems>(),
		_scope.get<GetMoreUserState>(),
		_scope.get<LogoutUser>(),
		_scope.get<GetLocationMode>(),
	)
}
