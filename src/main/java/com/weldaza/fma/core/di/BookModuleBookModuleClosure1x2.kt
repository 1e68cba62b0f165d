/*
 * Binds ContractTypeService to SubscriberTabRepositoryImpl, which receives SubscriberTabsApi and
 * SubscriberTabDao from the Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.SubscriberTabRepositoryImpl
import com.weldaza.fma.core.data.cache.SubscriberTabDao
import com.weldaza.fma.core.data.remote.service.SubscriberTabsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ContractTypeService

internal object BookModuleBookModuleClosure1x2 : Function2<Scope, ParametersHolder, ContractTypeService> {
    /**
     * The implementation type differs from the service name, so callers asking for
     * ContractTypeService get this repository.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ContractTypeService = SubscriberTabRepositoryImpl(
        scope.get<SubscriberTabsApi>(),
        scope.get<SubscriberTabDao>()
    )
}
