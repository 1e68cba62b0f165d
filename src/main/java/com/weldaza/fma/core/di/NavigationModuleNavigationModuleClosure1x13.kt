package com.weldaza.fma.core.di

import com.weldaza.fma.feature.home.domain.interactor.GetPromoGroups
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.navigation.domain.interactor.GetMasterLocationId
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreTabItems
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimarySubscriberClientCheckInId
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x13 :
	(Scope, ParametersHolder) -> GetMoreTabItems {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): GetMoreTabItems = GetMoreTabItems(
		scope.get<GetSelectedConnectUserProfile>(),
		scope.get(),
		scope.get<GetLocationMode>(),
		scope.get<GetPrimarySubscriberClientCheckInId>(),
		scope.get<GetUserLoginStatus>(),
		scope.get<GetMasterLocationId>(),
		scope.get<GetPromoGroups>()
	)
}
