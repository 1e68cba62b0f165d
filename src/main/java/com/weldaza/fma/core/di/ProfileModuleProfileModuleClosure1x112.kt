/*
 * Builds an EditSubscriberClientProfileViewModel for Koin. It pulls four things out of the scope:
 * the profile URI lookup, the pending change submitter, the token refresher from the login
 * feature, and the edit view loader.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.RefreshAccessToken
import com.weldaza.fma.feature.profile.EditSubscriberClientProfileViewModel
import com.weldaza.fma.feature.profile.domain.interactor.GetConnectProfileUriInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetEditSubscriberClientProfileView
import com.weldaza.fma.feature.profile.domain.interactor.SubmitPendingProfileChangeIntention
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x112 : Function2<Scope, ParametersHolder, EditSubscriberClientProfileViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): EditSubscriberClientProfileViewModel {
        // Each dependency is looked up without a qualifier or parameters. A missing default
        // definition for any of the four therefore surfaces as a Koin resolution error when the
        // view model is requested.
        return EditSubscriberClientProfileViewModel(
            scope.get(GetConnectProfileUriInteractor::class, null, null),
            scope.get(SubmitPendingProfileChangeIntention::class, null, null),
            scope.get(RefreshAccessToken::class, null, null),
            scope.get(GetEditSubscriberClientProfileView::class, null, null),
        )
    }
}
