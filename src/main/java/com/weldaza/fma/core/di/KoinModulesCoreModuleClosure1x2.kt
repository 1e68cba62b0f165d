package com.weldaza.fma.core.di

import com.weldaza.fma.core.functional.CoalescenceOwner
import com.weldaza.fma.core.functional.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x2 :
    Function2<Scope, ParametersHolder, CoalescenceOwner> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CoalescenceOwner = CoalescenceOwner.create(
        dispatcher = p1.get<DispatcherProvider>().getIoDispatcher(),
        timeOut = 30_000L,
    )
}
