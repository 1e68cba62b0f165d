/*
 * Creates a ConfirmReservation for Koin from the LocationPicker resolved in the requesting scope,
 * ignoring any parameters supplied with the request.
 */
package com.weldaza.fma.core.di

import com.mindbodyonline.pickaspot.domain.usecase.ConfirmReservation
import com.mindbodyonline.pickaspot.domain.LocationPicker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x38: Function2<Scope, ParametersHolder, ConfirmReservation> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConfirmReservation {
        // Koin throws here if no LocationPicker definition is visible from this scope.
        return ConfirmReservation(scope.get(LocationPicker::class))
    }
}
