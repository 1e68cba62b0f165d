/*
 * Provides the SubscriberInfoService contract by building a SubscriberInfoRepositoryImpl from a
 * SubscriberInfoApi and a SubscriberInfoCache, both resolved from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.SubscriberInfoRepositoryImpl
import com.weldaza.fma.core.data.cache.SubscriberInfoCache
import com.weldaza.fma.core.data.remote.service.SubscriberInfoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SubscriberInfoService as SubscriberInfoRepository

internal object KoinModulesCoreModuleClosure1x57 :
    Function2<Scope, ParametersHolder, SubscriberInfoRepository> {
    /**
     * SubscriberInfoRepository is only an import alias, so the declared return type is
     * SubscriberInfoService itself.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): SubscriberInfoRepository =
        SubscriberInfoRepositoryImpl(
            scope.get<SubscriberInfoApi>(qualifier = null, parameters = null),
            scope.get<SubscriberInfoCache>(qualifier = null, parameters = null),
        )
}
