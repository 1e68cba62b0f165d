/*
 * Supplies LiabilityWaiverAgreementStateDao by resolving BmaDatabase from the scope and calling
 * its DAO accessor, so BmaDatabase must be resolvable first.
 * RenmeLixModuleRenmeLixModuleClosure1x6 consumes this DAO.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.LiabilityWaiverAgreementStateDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RenmeLixModuleRenmeLixModuleClosure1x3 : (Scope, ParametersHolder) -> LiabilityWaiverAgreementStateDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LiabilityWaiverAgreementStateDao =
        scope.get<BmaDatabase>().liabilityWaiverAgreementStateDao()

    companion object {
        @JvmField
        val INSTANCE = RenmeLixModuleRenmeLixModuleClosure1x3()
    }
}
