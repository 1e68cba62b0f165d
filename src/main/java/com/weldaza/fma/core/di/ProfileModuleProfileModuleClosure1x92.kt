/*
 * Gives Koin the nested PendingProfileUpdateActorFactory, not an actor itself, built from four
 * dependencies taken out of the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x92 : (Scope, ParametersHolder) -> PendingProfileUpdateActor.PendingProfileUpdateActorFactory {
    /**
     * Every argument is resolved by type when invoke runs, and params is never read.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PendingProfileUpdateActor.PendingProfileUpdateActorFactory = PendingProfileUpdateActor.PendingProfileUpdateActorFactory(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
