/*
 * Koin definition that builds the CoalescenceOwner. It runs on the IO dispatcher taken from the
 * shared DispatcherProvider, with a timeout of 30_000 ms, that is 30 seconds.
 */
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
    ): CoalescenceOwner = CoalescenceOwner(
        ioDispatcher = p1.get<DispatcherProvider>().ioDispatcher,
        timeoutMs = 30_000L,
    )
}
