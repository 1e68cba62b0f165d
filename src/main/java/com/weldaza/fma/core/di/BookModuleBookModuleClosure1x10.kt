/*
 * Supplies a GetClassDetails built around the ClassService found in the Koin scope; injection
 * parameters are never read.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.GetClassDetails
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ClassService

internal object BookModuleBookModuleClosure1x10 : Function2<Scope, ParametersHolder, GetClassDetails> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetClassDetails = GetClassDetails(scope.get<ClassService>())
}
