/*
 * Builds GetSelectedIdentityUserId from two scope lookups. Koin infers each lookup's type from the
 * matching constructor parameter, so both dependencies must be resolvable when this singleton is
 * first requested.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x17 : (Scope, ParametersHolder) -> GetSelectedIdentityUserId {
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSelectedIdentityUserId =
        GetSelectedIdentityUserId(
            scope.get(),
            scope.get()
        )
}
