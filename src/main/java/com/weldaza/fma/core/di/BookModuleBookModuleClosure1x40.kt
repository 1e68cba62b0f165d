/*
 * Builds a ClassDetailViewModel for Koin by resolving all 22 of its constructor dependencies from
 * the requesting scope, each looked up by the type of the named parameter it is passed to.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.presentation.viewmodel.ClassDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only the scope is used; the parameters holder passed by Koin is ignored, so nothing supplied at
 * the request site reaches the view model.
 */
internal object BookModuleBookModuleClosure1x40 : Function2<Scope, ParametersHolder, ClassDetailViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ClassDetailViewModel {
        // Every argument needs a matching Koin definition reachable from this scope; if any one is
        // missing, resolution throws and no view model is created. Whether a dependency is shared
        // or fresh depends on how its type is registered, not on this factory.
        return ClassDetailViewModel(
            getClassDetails = scope.get(),
            getClassDetailsState = scope.get(),
            getUserLoginStatus = scope.get(),
            getSubscriberClientCheckInId = scope.get(),
            getSelectedSubscriberClientId = scope.get(),
            getSubscriberClientHasRequiredInfo = scope.get(),
            isPickASpotClass = scope.get(),
            getReservation = scope.get(),
            confirmReservation = scope.get(),
            getLocationMode = scope.get(),
            getClassSettings = scope.get(),
            signInClient = scope.get(),
            getUserCalendars = scope.get(),
            addClassesToCalendar = scope.get(),
            hasRelatedUsers = scope.get(),
            getIdentityUserFirstName = scope.get(),
            addClientToClass = scope.get(),
            getVisitCancellationState = scope.get(),
            cancelClass = scope.get(),
            buildUriWithNonce = scope.get(),
            getSelectedRelatedIdentityUserId = scope.get(),
            getSelectedRelatedUserIdentityInfo = scope.get()
        )
    }
}
