/*
 * Declares a Koin module that binds one shared StaffService, backed by two remote services and a
 * local DAO, and builds the staff interactors and detail view model on it.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.StaffRepositoryImpl
import com.weldaza.fma.core.data.cache.StaffDao
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.staff.StaffDetailViewModel
import com.weldaza.fma.feature.staff.domain.interactor.GetAllStaff
import com.weldaza.fma.feature.staff.domain.interactor.GetStaff
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import staff.api.RemoteConnectStaffService
import staff.api.RemoteRestStaffService
import repository.StaffService

fun staffModule() =
    module {
        // A single instance serves both interactors; its three dependencies are not defined here,
        // so they must come from another loaded module.
        single<StaffService> {
            StaffRepositoryImpl(
                get<RemoteRestStaffService>(),
                get<RemoteConnectStaffService>(),
                get<StaffDao>(),
            )
        }
        single { GetStaff(get<StaffService>()) }
        single { GetAllStaff(get<StaffService>(), get<GetSelectedLocation>()) }
        // Unlike the singletons above, viewModel gives each ViewModel owner its own instance.
        viewModel { StaffDetailViewModel(get<GetStaff>()) }
    }
