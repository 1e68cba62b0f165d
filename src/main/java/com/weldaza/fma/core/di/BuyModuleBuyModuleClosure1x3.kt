/*
 * Creates GetCategories with its repository resolved from the Koin scope by parameter type; the
 * holder of call-site parameters is never read.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.buy.domain.interactor.GetCategories
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyModuleBuyModuleClosure1x3 : (Scope, ParametersHolder) -> GetCategories {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCategories =
        GetCategories(pointOfSaleRepository = scope.get())
}
