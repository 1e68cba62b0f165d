package settings

sealed class CheckInMode {
    /** Clients check themselves in through Fitmetrix, which needs their check-in id. */
    data class SelfCheckIn(val fitmetrix: FitmetrixSettings.FitmetrixReady) : CheckInMode()

    object StaffCheckIn : CheckInMode()
}
