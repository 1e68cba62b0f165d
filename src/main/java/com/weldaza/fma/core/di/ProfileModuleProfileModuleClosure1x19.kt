/*
 * Binds the repository VisitService interface to UserVisitsRepositoryImpl, which is built from the
 * remote visit service and the visit sign-in API resolved from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.UserVisitsRepositoryImpl
import com.weldaza.fma.core.data.remote.service.VisitService as UserVisitsService
import com.weldaza.fma.core.data.remote.service.VisitSignInApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.VisitService

internal object ProfileModuleProfileModuleClosure1x19 : Function2<Scope, ParametersHolder, VisitService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): VisitService {
        // The remote VisitService is imported as UserVisitsService to tell it apart from the
        // repository interface of the same simple name that this returns.
        return UserVisitsRepositoryImpl(scope.get(UserVisitsService::class, null, null),
                scope.get(VisitSignInApi::class, null, null))
    }
}
