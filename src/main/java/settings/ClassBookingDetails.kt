/*
 * Holds a location's class-booking options and derives what screens read from them. The check-in
 * mode and the Fitmetrix button label both come from fitmetrixInfo. The other computed properties
 * are alternate names that return a constructor field unchanged. The flags from classBooking
 * onward have defaults so callers may omit them, and DEFAULT fills the rest with cancellation and
 * instructor name on and Fitmetrix disabled.
 */
package settings

data class ClassBookingDetails(
    val substituteInRed: Boolean,
    val requireSignIn: Boolean,
    val calendarReminders: Boolean,
    val cancellation: Boolean,
    val prerequisites: Boolean,
    val trainerSelection: Boolean,
    val showClassCapacity: Boolean,
    val showWaitlist: Boolean,
    val showInstructorName: Boolean,
    val hideClassPrices: Boolean,
    val classSignInWindow: Int,
    val fitmetrixInfo: FitmetrixSettings,
    val classBooking: Boolean = true,
    val enrollmentBooking: Boolean = true,
    val showDuration: Boolean = true,
    val showClassRoom: Boolean = true,
    val allowsMultipleBooking: Boolean = false,
) {
    val fitmetrixSettings: FitmetrixSettings get() = fitmetrixInfo

    /**
     * The when is exhaustive over both FitmetrixSettings cases, so adding a case stops compilation
     * until it is mapped here; a ready Fitmetrix setup means self check-in, and Disabled means
     * staff check-in.
     */
    val checkInMode: CheckInMode
        get() = when (fitmetrixInfo) {
            is FitmetrixSettings.FitmetrixReady -> CheckInMode.SelfCheckIn(fitmetrixInfo)
            FitmetrixSettings.Disabled -> CheckInMode.StaffCheckIn
        }

    /**
     * Null whenever Fitmetrix is Disabled.
     */
    val fitmetrixButtonLabel: String?
        get() = (fitmetrixInfo as? FitmetrixSettings.FitmetrixReady)?.buttonLabel

    val classMobileSignUpEnabled: Boolean get() = classBooking

    val isClassMobileSignUpEnabled: Boolean get() = classBooking

    val enrollmentMobileSignUpEnabled: Boolean get() = enrollmentBooking

    val isEnrollmentMobileSignUpEnabled: Boolean get() = enrollmentBooking

    val showStaffSetting: Boolean get() = showInstructorName

    companion object {
        val DEFAULT = ClassBookingDetails(
            substituteInRed = false,
            requireSignIn = false,
            calendarReminders = false,
            cancellation = true,
            prerequisites = false,
            trainerSelection = false,
            showClassCapacity = false,
            showWaitlist = false,
            showInstructorName = true,
            hideClassPrices = false,
            classSignInWindow = 0,
            fitmetrixInfo = FitmetrixSettings.Disabled,
        )
    }
}
