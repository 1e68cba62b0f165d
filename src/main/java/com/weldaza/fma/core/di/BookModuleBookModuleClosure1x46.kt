/*
 * Builds an AppointmentDetailViewModelLegacy for Koin. The SavedStateHandle comes from the
 * parameters passed where the view model is requested. Each of the other eight collaborators is
 * resolved from the scope by the type of the local it is assigned to.
 */
package com.weldaza.fma.core.di

import androidx.lifecycle.SavedStateHandle
import api.ApiClient
import com.weldaza.fma.feature.book.domain.interactor.GetSessionLength
import com.weldaza.fma.feature.book.presentation.viewmodel.AppointmentDetailViewModelLegacy
import com.weldaza.fma.feature.renmelix.domain.interactor.BookAppointment
import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.staff.domain.interactor.GetStaff
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x46: Function2<Scope, ParametersHolder, AppointmentDetailViewModelLegacy> {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder,
    ): AppointmentDetailViewModelLegacy {
        // Looked up by type among the call-site parameters, so whoever requests this view model
        // must pass a SavedStateHandle; Koin throws if none is there.
        val handle: SavedStateHandle = parameterHolder.get()
        // Each scope.get() takes its type from the declared local, so changing a type annotation
        // changes which definition is resolved.
        val apiClient: ApiClient = scope.get()
        val gymSettings: GetGymSettings = scope.get()
        val siteSettings: GetSiteSettings = scope.get()
        val userLoginStatus: GetUserLoginStatus = scope.get()
        val staff: GetStaff = scope.get()
        val bookAppointment: BookAppointment = scope.get()
        val relatedUserId: GetRelatedUserId = scope.get()
        val sessionLength: GetSessionLength = scope.get()
        // Arguments are positional, with userLoginStatus before gymSettings. This order must
        // follow the constructor's parameter order, not the order of the lookups above.
        return AppointmentDetailViewModelLegacy(
            handle,
            apiClient,
            userLoginStatus,
            gymSettings,
            siteSettings,
            staff,
            bookAppointment,
            relatedUserId,
            sessionLength
        )
    }
}
