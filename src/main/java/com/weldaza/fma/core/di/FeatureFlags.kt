/*
 * Gathers one interactor per feature flag into a single object that callers can read from. Each
 * property is resolved lazily from Koin by its declared type, so the lookup runs on first read and
 * not at construction. Koin must already be started with the matching definitions loaded before
 * any property is read.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.domain.interactor.MixpanelEnabledFlag
import com.weldaza.fma.feature.authentication.domain.interactor.FrictionlessLoginFlag
import com.weldaza.fma.feature.authentication.domain.interactor.PaymentPostOptimizedFlag
import com.weldaza.fma.feature.book.appointment.domain.interactor.IsAppointmentTimesListV2Enabled
import com.weldaza.fma.feature.book.appointment.domain.interactor.IsIdealPayEnabled
import com.weldaza.fma.feature.book.classes.domain.interactor.IsBookTabClassesEnabled
import com.weldaza.fma.feature.book.domain.interactor.AppointmentDetailV2Flag
import com.weldaza.fma.feature.buy.ScaWebviewEnabled
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds the feature-flag interactors, each resolved lazily from Koin.
 */
class FeatureFlags : KoinComponent {

    // Book
    val bookInteractor: AppointmentDetailV2Flag by inject()
    /**
     * With no qualifier, `inject()` finds the definition by type alone, so a missing definition
     * for this type fails only when this property is first read.
     */
    val appointmentInteractor: IsAppointmentTimesListV2Enabled by inject()
    /**
     * The lazy delegate keeps the instance it resolved on first read and returns that same
     * instance on every later read.
     */
    val classInteractor: IsBookTabClassesEnabled by inject()

    // Book > Appointment Booking
    val appointmentBookingInteractor: IsIdealPayEnabled by inject()

    // Authentication
    val authenticationInteractor: FrictionlessLoginFlag by inject()

    // Core
    val coreInteractor: MixpanelEnabledFlag by inject()

    // Authentication
    val sessionInteractor: PaymentPostOptimizedFlag by inject()

    // Buy
    val buyFeature: ScaWebviewEnabled by inject()

    // Location
    val locationInteractor: IsV2LocationSelectionEnabledInteractor by inject()
}
