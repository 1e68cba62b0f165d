/*
 * Creates the GetSubscriberClientCheckInId singleton, filling both constructor parameters with
 * scope lookups whose types Kotlin infers from that constructor.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberClientCheckInId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x101 : Function2<Scope, ParametersHolder, GetSubscriberClientCheckInId> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSubscriberClientCheckInId {
        return GetSubscriberClientCheckInId(p1.get(), p1.get())
    }
}
