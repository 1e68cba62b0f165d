/*
 * Koin definition lambda binding the booking service interface to the class repository
 * implementation.
 */
package com.weldaza.fma.core.di

import app.booking.api.ClassBookingService
import com.weldaza.fma.feature.book.data.ClassRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [ClassBookingService], backed by [ClassRepositoryImpl].
 */
internal object KoinModulesCoreModuleClosure1x49 : (Scope, ParametersHolder) -> ClassBookingService {

    /**
     * The class service and Gson instance are resolved by type, and injection parameters are
     * unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClassBookingService =
        ClassRepositoryImpl(
            classService = scope.get(),
            gson = scope.get()
        )
}
