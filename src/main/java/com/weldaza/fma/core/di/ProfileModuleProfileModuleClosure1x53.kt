/*
 * Creates GetClientHasCardOnFile by resolving three use cases from the scope: the subscriber
 * credit-card lookup, the login-status check and the selected subscriber client id.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.GetClientHasCardOnFile
import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberCreditCard
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x53 : (Scope, ParametersHolder) -> GetClientHasCardOnFile {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetClientHasCardOnFile {
        // GetSubscriberCreditCard and GetUserLoginStatus have definitions in
        // ProfileModuleProfileModuleClosure1x52 and 1x54. Their own lookups need
        // CreditCardService, GetSelectedLocationSubscriberId and AuthTokenManager.
        return GetClientHasCardOnFile(
            scope.get<GetSubscriberCreditCard>(),
            scope.get<GetUserLoginStatus>(),
            scope.get<GetSelectedSubscriberClientId>()
        )
    }
}
