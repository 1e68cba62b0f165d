/*
 * Creates GetClassDetailsState from the scope's ClassService, the same service type
 * GetClassDetails receives; resolution throws if no ClassService definition is loaded.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.GetClassDetailsState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ClassService

internal object BookModuleBookModuleClosure1x11 : Function2<Scope, ParametersHolder, GetClassDetailsState> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetClassDetailsState = GetClassDetailsState(scope.get<ClassService>())
}
