/*
 * Koin definition lambda that answers requests for ClassRemoteDataSource with the legacy class
 * service implementation.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.ClassRemoteDataSource
import com.weldaza.fma.core.data.remote.service.ClassServiceLegacyImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [ClassRemoteDataSource] provider to use for retrieving class info.
 */
internal object KoinModulesCoreModuleClosure1x48 : (Scope, ParametersHolder) -> ClassRemoteDataSource {

    /**
     * All three collaborators are resolved by their parameter types, and callers asking for the
     * data source receive this concrete implementation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClassRemoteDataSource =
        ClassServiceLegacyImpl(
            mbDataClassService = scope.get(),
            getUserLoginStatus = scope.get(),
            getSelectedUserIdentityInfo = scope.get()
        )
}
