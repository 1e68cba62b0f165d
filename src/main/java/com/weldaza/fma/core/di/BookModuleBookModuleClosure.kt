package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.EnrollmentScheduleCache
import com.weldaza.fma.core.data.remote.service.AppointmentTypeService
import com.weldaza.fma.core.data.remote.service.AppointmentVisitService
import com.weldaza.fma.core.data.remote.service.BookingService
import com.weldaza.fma.feature.authentication.domain.interactor.PaymentPostOptimizedFlag
import com.weldaza.fma.feature.book.BookViewModel
import com.weldaza.fma.feature.book.appointment.domain.interactor.GetBookableTimes
import com.weldaza.fma.feature.book.appointment.domain.interactor.IsAppointmentTimesListV2Enabled
import com.weldaza.fma.feature.book.appointment.domain.interactor.IsIdealPayEnabled
import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.AppointmentBookableTimesViewModel
import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.SelectedStaffFilterViewModel
import com.weldaza.fma.feature.book.classes.BookClassesViewModel
import com.weldaza.fma.feature.book.classes.BookFilterViewModel
import com.weldaza.fma.feature.book.classes.domain.interactor.GetClasses
import com.weldaza.fma.feature.book.classes.domain.interactor.IsBookTabClassesEnabled
import com.weldaza.fma.feature.book.domain.interactor.AddClassesToCalendar
import com.weldaza.fma.feature.book.domain.interactor.AddClientToClass
import com.weldaza.fma.feature.book.domain.interactor.AppointmentDetailV2Flag
import com.weldaza.fma.feature.book.domain.interactor.CancelAppointment
import com.weldaza.fma.feature.book.domain.interactor.ClassListFetcher
import com.weldaza.fma.feature.book.domain.interactor.GetActiveSessionTimes
import com.weldaza.fma.feature.book.domain.interactor.GetAppointment
import com.weldaza.fma.feature.book.domain.interactor.GetClassDetails
import com.weldaza.fma.feature.book.domain.interactor.GetClassDetailsState
import com.weldaza.fma.feature.book.domain.interactor.GetClassSettings
import com.weldaza.fma.feature.book.domain.interactor.GetSessionLength
import com.weldaza.fma.feature.book.domain.interactor.GetSubscriberTabs
import com.weldaza.fma.feature.book.domain.interactor.GetVisitCancellationState
import com.weldaza.fma.feature.book.domain.interactor.RemoveClassesFromCalendar
import com.weldaza.fma.feature.book.domain.interactor.SignInClient
import com.weldaza.fma.feature.book.presentation.viewmodel.AppointmentDetailViewModel
import com.weldaza.fma.feature.book.presentation.viewmodel.AppointmentDetailViewModelLegacy
import com.weldaza.fma.feature.book.presentation.viewmodel.BookingConfirmedDialogViewModel
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassDetailViewModel
import com.weldaza.fma.feature.book.presentation.viewmodel.POSViewModel
import com.weldaza.fma.feature.book.presentation.viewmodel.ScheduleEnrollmentDetailViewModel
import com.weldaza.fma.feature.common.composables.CalendarViewModel
import com.weldaza.fma.feature.renmelix.domain.interactor.BookAppointment
import com.weldaza.fma.feature.renmelix.domain.interactor.BookEnrollment
import com.weldaza.fma.feature.renmelix.domain.interactor.GetEnrollmentSchedule
import com.mindbodyonline.pickaspot.api.PickASpotApi
import com.mindbodyonline.pickaspot.domain.usecase.ConfirmReservation
import com.mindbodyonline.pickaspot.domain.usecase.GetPickASpotUseCase
import data.ConfigStore
import data.EnrollmentRemoteService
import location.LocationPicker
import org.koin.core.module.Module
import repository.ClassService
import repository.ContractTypeService
import repository.EnrollmentService
import repository.SessionService

internal object BookModuleBookModuleClosure : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single<ClassService> {
            ClassService(get())
        }
        module.single<ContractTypeService> {
            ContractTypeService(get())
        }
        module.factory<LocationPicker> {
            LocationPicker(get())
        }
        module.single<PickASpotApi.Environment> {
            PickASpotApi.Environment(get())
        }
        module.single<GetSubscriberTabs> {
            GetSubscriberTabs(get())
        }
        module.single<GetClassSettings> {
            GetClassSettings(get())
        }
        module.single<ClassListFetcher> {
            ClassListFetcher(get())
        }
        module.single<AddClassesToCalendar> {
            AddClassesToCalendar(get())
        }
        module.single<RemoveClassesFromCalendar> {
            RemoveClassesFromCalendar(get())
        }
        module.single<GetClassDetails> {
            GetClassDetails(get())
        }
        module.single<GetClassDetailsState> {
            GetClassDetailsState(get())
        }
        module.single<SignInClient> {
            SignInClient(get())
        }
        module.single<AddClientToClass> {
            AddClientToClass(get())
        }
        module.single<GetClasses> {
            GetClasses(get())
        }
        module.single<GetVisitCancellationState> {
            GetVisitCancellationState(get())
        }
        module.single<EnrollmentRemoteService> {
            EnrollmentRemoteService(get())
        }
        module.single<ConfigStore> {
            ConfigStore(get())
        }
        module.single<EnrollmentScheduleCache> {
            EnrollmentScheduleCache(get())
        }
        module.single<EnrollmentService> {
            EnrollmentService(get())
        }
        module.single<GetEnrollmentSchedule> {
            GetEnrollmentSchedule(get())
        }
        module.single<BookEnrollment> {
            BookEnrollment(get())
        }
        module.single<AppointmentTypeService> {
            AppointmentTypeService(get())
        }
        module.single<AppointmentVisitService> {
            AppointmentVisitService(get())
        }
        module.single<BookingService> {
            BookingService(get())
        }
        module.single<SessionService> {
            SessionService(get())
        }
        module.single<BookAppointment> {
            BookAppointment(get())
        }
        module.single<GetSessionLength> {
            GetSessionLength(get())
        }
        module.single<AppointmentDetailV2Flag> {
            AppointmentDetailV2Flag(get())
        }
        module.single<CancelAppointment> {
            CancelAppointment(get())
        }
        module.single<GetActiveSessionTimes> {
            GetActiveSessionTimes(get())
        }
        module.single<GetAppointment> {
            GetAppointment(get())
        }
        module.single<GetBookableTimes> {
            GetBookableTimes(get())
        }
        module.single<IsAppointmentTimesListV2Enabled> {
            IsAppointmentTimesListV2Enabled(get())
        }
        module.single<IsIdealPayEnabled> {
            IsIdealPayEnabled(get())
        }
        module.single<PaymentPostOptimizedFlag> {
            PaymentPostOptimizedFlag(get())
        }
        module.single<IsBookTabClassesEnabled> {
            IsBookTabClassesEnabled(get())
        }
        module.factory<GetPickASpotUseCase> {
            GetPickASpotUseCase(get())
        }
        module.factory<ConfirmReservation> {
            ConfirmReservation(get())
        }
        module.factory<BookViewModel> {
            BookViewModel(get())
        }
        module.factory<ClassDetailViewModel> {
            ClassDetailViewModel(get())
        }
        module.factory<BookClassesViewModel> {
            BookClassesViewModel(get())
        }
        module.factory<BookFilterViewModel> {
            BookFilterViewModel(get())
        }
        module.factory<BookingConfirmedDialogViewModel> {
            BookingConfirmedDialogViewModel(get())
        }
        module.factory<ScheduleEnrollmentDetailViewModel> {
            ScheduleEnrollmentDetailViewModel(get())
        }
        module.factory<POSViewModel> {
            POSViewModel(get())
        }
        module.factory<AppointmentDetailViewModelLegacy> {
            AppointmentDetailViewModelLegacy(get())
        }
        module.factory<AppointmentDetailViewModel> {
            AppointmentDetailViewModel(get())
        }
        module.factory<AppointmentBookableTimesViewModel> {
            AppointmentBookableTimesViewModel(get())
        }
        module.factory<SelectedStaffFilterViewModel> {
            SelectedStaffFilterViewModel(get())
        }
        module.factory<CalendarViewModel> {
            CalendarViewModel(get())
        }
    }
}
