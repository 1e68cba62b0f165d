/*
 * Creates the GetPrimarySubscriberClientCheckInId singleton from two scope lookups, each typed by
 * the constructor parameter it fills, so both types need bindings.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetPrimarySubscriberClientCheckInId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x102 : Function2<Scope, ParametersHolder, GetPrimarySubscriberClientCheckInId> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetPrimarySubscriberClientCheckInId {
        return GetPrimarySubscriberClientCheckInId(p1.get(), p1.get())
    }
}
