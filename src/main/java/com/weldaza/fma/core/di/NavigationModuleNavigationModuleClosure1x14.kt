/*
 * Koin definition lambda that produces GetMoreUserState from the login status, the selected
 * connect user profile and the selected subscriber client check-in id interactors.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreUserState
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientCheckInId
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x14 : (Scope, ParametersHolder) -> GetMoreUserState {
	/**
	 * The parameters holder is ignored, so each instance is built only from definitions already in
	 * the scope; GetMoreTabItems in NavigationModuleNavigationModuleClosure1x13 takes this type as
	 * its first argument.
	 */
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): GetMoreUserState = GetMoreUserState(
		scope.get<GetUserLoginStatus>(),
		scope.get<GetSelectedConnectUserProfile>(),
		scope.get<GetSelectedSubscriberClientCheckInId>()
	)
}
