/*
 * Resolves VisitService, GymService and a Gson instance from the Koin scope and passes them, in
 * that order, to the SignInClient constructor.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.SignInClient
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.GymService
import repository.VisitService

internal object BookModuleBookModuleClosure1x12 : Function2<Scope, ParametersHolder, SignInClient> {
    /**
     * Values supplied through parameters at injection time are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SignInClient = SignInClient(
        scope.get<VisitService>(),
        scope.get<GymService>(),
        scope.get<Gson>(),
    )
}
