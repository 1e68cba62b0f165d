/*
 * Creates GetSelectedSubscriberClientProfileEditorState from four lookups: the selected profile,
 * the user region, gender options and referral types. The profile and referral types have
 * definitions of the same shape in ProfileModuleProfileModuleClosure1x82 and 1x74, so this sits
 * near the top of the dependency chain.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.domain.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.domain.interactor.GetUserRegion
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x84 :
    Function2<Scope, ParametersHolder, GetSelectedSubscriberClientProfileEditorState> {
    /**
     * Each of the four is resolved by type at call time, in the order written.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetSelectedSubscriberClientProfileEditorState(
        getSelectedSubscriberClientProfile = scope.get<GetSelectedSubscriberClientProfile>(),
        getUserRegion = scope.get<GetUserRegion>(),
        getGenderOptions = scope.get<GetGenderOptions>(),
        getReferralTypes = scope.get<GetReferralTypes>()
    )
}
