/*
 * Builds a ProfileWalletViewModel for Koin from seven interactors. Each is resolved by class with
 * no qualifier and no parameters, so every one must have a default definition reachable from the
 * scope or resolution fails.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import com.weldaza.fma.feature.profile.ProfileWalletViewModel
import com.weldaza.fma.feature.profile.domain.interactor.CheckCredentialsInteractor
import com.weldaza.fma.feature.profile.domain.interactor.RemovePaymentMethod
import com.weldaza.fma.feature.profile.domain.interactor.GetProfilePaymentMethodItems
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberCreditCard
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x110 : Function2<Scope, ParametersHolder, ProfileWalletViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileWalletViewModel {
        // Arguments are positional and must follow the view model's constructor order. Each type
        // is distinct, so Koin picks each one by class alone, and the caller-supplied parameters
        // are never passed on.
        return ProfileWalletViewModel(
            scope.get(GetUserLoginStatus::class, null, null),
            scope.get(GetProfilePaymentMethodItems::class, null, null),
            scope.get(CheckCredentialsInteractor::class, null, null),
            scope.get(RemovePaymentMethod::class, null, null),
            scope.get(GetSubscriberClientHasRequiredInfo::class, null, null),
            scope.get(GetSelectedSubscriberClientId::class, null, null),
            scope.get(GetSubscriberCreditCard::class, null, null),
        )
    }
}
