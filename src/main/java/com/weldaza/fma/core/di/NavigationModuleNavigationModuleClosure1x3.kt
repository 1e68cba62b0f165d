/*
 * Constructs the GetSubscriberClientHasRequiredInfo interactor from four collaborators drawn from
 * the book and profile features, resolved by type from the supplied Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.GetClientHasCardOnFile
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetAllowCreateSubscriberClientProfileSetting
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x3 : Function2<Scope, ParametersHolder, GetSubscriberClientHasRequiredInfo> {
    /**
     * The result is a domain interactor rather than a view model; its four arguments are passed in
     * the constructor's parameter order, and a failed lookup of any of them aborts construction.
     */
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): GetSubscriberClientHasRequiredInfo = GetSubscriberClientHasRequiredInfo(
		_scope.get<GetSelectedSubscriberClientProfileEditorState>(),
		_scope.get<GetClientHasCardOnFile>(),
		_scope.get<ProfileEditorValidator>(),
		_scope.get<GetAllowCreateSubscriberClientProfileSetting>(),
	)
}
