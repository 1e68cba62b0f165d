/*
 * Assembles GetGenderOptions from the selected-location lookup, ProductService, the fallback
 * gender option, the error mapper and the required-profile-fields interactor. Three of these come
 * from factories in this module, so resolving it pulls in those chains.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.profile.domain.interactor.GetFallbackGenderOption
import com.weldaza.fma.feature.profile.domain.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payments.ErrorMapper
import repository.ProductService

// Module: profile
internal object ProfileModuleProfileModuleClosure1x33 : Function2<Scope, ParametersHolder, GetGenderOptions> {
    /**
     * Arguments are resolved in the listed order; the first failed lookup throws, and nothing
     * after it is resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetGenderOptions =
        GetGenderOptions(
            scope.get<GetSelectedLocation>(),
            scope.get<ProductService>(),
            scope.get<GetFallbackGenderOption>(),
            scope.get<ErrorMapper>(),
            scope.get<GetRequiredSubscriberProfileFields>(),
        )
}
