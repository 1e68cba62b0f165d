/*
 * Supplies Koin with a BookingConfirmedDialogViewModel built from four dependencies resolved in
 * the requesting scope, under the same parameter names that the ClassDetailViewModel factory also
 * passes.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.presentation.viewmodel.BookingConfirmedDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x43 :
    Function2<Scope, ParametersHolder, BookingConfirmedDialogViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BookingConfirmedDialogViewModel {
        // Each argument's type comes from the constructor parameter it fills, so no explicit type
        // arguments are needed.
        return BookingConfirmedDialogViewModel(
            getUserCalendars = scope.get(),
            addClassesToCalendar = scope.get(),
            hasRelatedUsers = scope.get(),
            getIdentityUserFirstName = scope.get()
        )
    }
}
