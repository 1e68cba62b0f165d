/*
 * Creates the GetSelectedSubscriberClientCheckInId singleton from two scope lookups, each resolved
 * by the type of the constructor parameter it fills.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientCheckInId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x103 : Function2<Scope, ParametersHolder, GetSelectedSubscriberClientCheckInId> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSelectedSubscriberClientCheckInId {
        return GetSelectedSubscriberClientCheckInId(p1.get(), p1.get())
    }
}
