/*
 * Binds CheckInService to a new SubscriberClientCheckInIdRepositoryImpl. Both constructor
 * arguments are resolved from the scope by their parameter types, and only CheckInService is
 * registered.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.SubscriberClientCheckInIdRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CheckInService

internal object ProfileModuleProfileModuleClosure1x100 : Function2<Scope, ParametersHolder, CheckInService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CheckInService {
        return SubscriberClientCheckInIdRepositoryImpl(p1.get(), p1.get())
    }
}
