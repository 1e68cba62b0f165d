/*
 * Builds the class-booking settings for the selected gym by combining its location info with site
 * settings into one ClassBookingDetails, re-emitting whenever either flow emits. Most fields copy
 * a location setting directly, and several of them follow the single enableClassBooking switch.
 */
package com.weldaza.fma.feature.book.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.model2.FmxState
import app.model2.UseCase
import settings.ClassBookingDetails
import settings.FitmetrixSettings

class GetClassSettings(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getSiteSettings: GetSiteSettings,
) : UseCase<Unit, ClassBookingDetails> {

    override operator fun invoke(param: Unit?): Flow<ClassBookingDetails> {

        // The Unit parameter is ignored, and combine produces nothing until both flows have
        // emitted once.
        return combine(getSelectedGymInfo(), getSiteSettings()) { location, site ->
            val locationSettings = location.settings
            val fmxInfo: FmxState = location.fitmetrixInfo
            // The disabled Fitmetrix state maps to Disabled, while the enabled state's button
            // label and URL template carry into FitmetrixReady.
            val fmxSettings = when (fmxInfo) {
                FmxState.FmxDisabled -> FitmetrixSettings.Disabled
                is FmxState.FmxEnabled -> FitmetrixSettings.FitmetrixReady(
                    buttonLabel = fmxInfo.buttonLabel,
                    urlTemplate = fmxInfo.urlTemplate,
                )
            }
            // requireSignIn, cancellation, prerequisites, showWaitlist and classBooking all take
            // enableClassBooking, so turning that one setting off clears all five.
            ClassBookingDetails(
                substituteInRed = site.substituteInRed,
                requireSignIn = locationSettings.enableClassBooking,
                calendarReminders = locationSettings.enableAddToCalendar,
                cancellation = locationSettings.enableClassBooking,
                prerequisites = locationSettings.enableClassBooking,
                trainerSelection = locationSettings.showBookFilter,
                showClassCapacity = locationSettings.showClassCapacity,
                showWaitlist = locationSettings.enableClassBooking,
                showInstructorName = locationSettings.showInstructorName,
                hideClassPrices = !locationSettings.enableBuy,
                classSignInWindow = site.classSignInWindowMin,
                fitmetrixInfo = fmxSettings,
                classBooking = locationSettings.enableClassBooking,
                enrollmentBooking = locationSettings.enableEnrollmentBooking,
                showDuration = locationSettings.showClassDuration,
                showClassRoom = locationSettings.showClassRoomInformation,
                allowsMultipleBooking = locationSettings.enableBookMultiple,
            )
        }
    }
}
