/*
 * Supplies the LiabilityWaiverService binding by building a SubscriberClientProfileRepositoryImpl,
 * so callers asking for LiabilityWaiverService get that implementation.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.SubscriberClientProfileRepositoryImpl
import com.weldaza.fma.core.data.cache.SubscriberUserProfileDao
import remote.ConfigStore
import api.LocationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.LiabilityWaiverService

internal object ProfileModuleProfileModuleClosure1x99 : (Scope, ParametersHolder) -> LiabilityWaiverService {
    /**
     * The config store, profile DAO and location service come from the resolving scope, in
     * constructor order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LiabilityWaiverService =
        SubscriberClientProfileRepositoryImpl(
            scope.get<ConfigStore>(),
            scope.get<SubscriberUserProfileDao>(),
            scope.get<LocationService>(),
        )
}
