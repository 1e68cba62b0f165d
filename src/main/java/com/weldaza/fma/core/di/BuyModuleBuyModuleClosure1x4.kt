/*
 * Creates GetCategoriesWithContracts from two scope lookups, getSelectedGymId and getCategories.
 * Each one must already be resolvable in the scope, or Koin fails the lookup.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.buy.domain.interactor.GetCategoriesWithContracts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyModuleBuyModuleClosure1x4 : (Scope, ParametersHolder) -> GetCategoriesWithContracts {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCategoriesWithContracts =
        GetCategoriesWithContracts(getSelectedGymId = scope.get(), getCategories = scope.get())
}
