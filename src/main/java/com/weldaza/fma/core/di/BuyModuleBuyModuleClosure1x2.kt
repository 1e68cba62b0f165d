/*
 * Binds MembershipService to PointOfSaleRepositoryImpl, whose DAO and gateway service both come
 * from the Koin scope. Anyone who resolves MembershipService receives this implementation.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.PointOfSaleRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.MembershipService

internal object BuyModuleBuyModuleClosure1x2 : (Scope, ParametersHolder) -> MembershipService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MembershipService =
        PointOfSaleRepositoryImpl(
            cacheServiceCategoryDao = scope.get(),
            posGatewayService = scope.get()
        )
}
