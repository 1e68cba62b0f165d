/*
 * Turns each posted appointment state into two observable values for the booking screen: whether
 * the site only takes appointment requests, and which string resource describes the user's
 * booking. Both LiveData streams map the same shared flow and fetch site settings in a suspend
 * step for each state.
 */
package com.weldaza.fma.feature.book

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.booking.AppointmentState
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.properrideshop.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import request.SiteSettingsRequest

@StabilityInferred(parameters = 0)
class AppointmentUserViewModelLegacy(
    private val getGymSettings: GetGymSettings,
    private val getSiteSettings: GetSiteSettings,
    private val siteId: Long?
) : ViewModel() {

    /**
     * With a replay of one and DROP_OLDEST, tryEmit never has to suspend: a newer state replaces
     * an unread one, and each new collector starts from the latest state.
     */
    private val appointmentEvents = MutableSharedFlow<AppointmentState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private suspend fun appointmentsByRequestOnly(): Boolean {
        // A null or zero siteId yields a null request, so 0L gives null while 42 gives
        // SiteSettingsRequest("42").
        val siteSettingsRequest = siteId
            ?.takeUnless { it == 0L }
            ?.let { SiteSettingsRequest(it.toString()) }
        val siteSettingsResult = getSiteSettings.getSiteSettings(siteSettingsRequest)
        return siteSettingsResult.apptRequestsOnly
    }

    private suspend fun isAppointmentBookingEnabled(): Boolean {
        return getGymSettings.asSuspending().enableAppointmentBooking
    }

    /**
     * Only a bookable state triggers the settings lookup; any other state maps straight to false.
     */
    private val requestOnly: LiveData<Boolean> =
        appointmentEvents.map { appointmentState ->
            when (appointmentState) {
                is AppointmentState.BookableState -> appointmentsByRequestOnly()
                else -> false
            }
        }.asLiveData()

    private val userTextId: LiveData<Int> =
        appointmentEvents.map { appointmentState ->
            val siteRequestOnly = appointmentsByRequestOnly()
            // The when has no else branch, so it compiles only while these two cases cover every
            // AppointmentState.
            when (appointmentState) {
                is AppointmentState.BookableState -> {
                    if (siteRequestOnly) {
                        R.string.requesting_for_user
                    } else {
                        R.string.booking_for_user
                    }
                }

                is AppointmentState.BookedState -> {
                    // Confirmed visits read as booked, unconfirmed ones as requested.
                    if (appointmentState.visit.isConfirmed()) {
                        R.string.booked_for_user
                    } else {
                        R.string.requested_for_user
                    }
                }
            }
        }.onStart {
            // Observers get the empty message before any state has been posted.
            emit(R.string.empty_message)
        }.asLiveData()

    fun getIsRequestOnly(): LiveData<Boolean> = requestOnly

    fun getUserTextId(): LiveData<Int> = userTextId

    fun postAppointmentData(appointmentData: AppointmentState) {
        appointmentEvents.tryEmit(appointmentData)
    }

}
