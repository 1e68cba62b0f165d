/*
 * Assembles GetSubscriberCreditCard from two scope lookups: the CreditCardService binding and the
 * GetSelectedLocationSubscriberId use case.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberCreditCard
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CreditCardService

/**
 * Koin definition for the [GetSubscriberCreditCard] use case.
 */
internal object ProfileModuleProfileModuleClosure1x52 : (Scope, ParametersHolder) -> GetSubscriberCreditCard {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSubscriberCreditCard {
        // CreditCardService is requested by interface. ProfileModuleProfileModuleClosure1x50 is
        // one definition that can supply it, and that definition in turn needs
        // ClientRemoteDataSource and ClientCreditCardDao to resolve.
        return GetSubscriberCreditCard(
            scope.get<CreditCardService>(),
            scope.get<GetSelectedLocationSubscriberId>()
        )
    }
}
