/*
 * Binds ConsumerIdentityRepository to LiabilityWaiverRepositoryImpl, which combines an
 * IdentityGatewayApi with a LiabilityWaiverAgreementStateDao.
 * RenmeLixModuleRenmeLixModuleClosure1x3 builds that DAO from BmaDatabase, so resolution chains
 * through both definitions.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.LiabilityWaiverRepositoryImpl
import com.weldaza.fma.core.data.cache.LiabilityWaiverAgreementStateDao
import identitygateway.IdentityGatewayApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ConsumerIdentityRepository

internal class RenmeLixModuleRenmeLixModuleClosure1x6 : (Scope, ParametersHolder) -> ConsumerIdentityRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConsumerIdentityRepository =
        LiabilityWaiverRepositoryImpl(
            scope.get<IdentityGatewayApi>(),
            scope.get<LiabilityWaiverAgreementStateDao>(),
        )

    companion object {
        @JvmField
        val INSTANCE = RenmeLixModuleRenmeLixModuleClosure1x6()
    }
}
