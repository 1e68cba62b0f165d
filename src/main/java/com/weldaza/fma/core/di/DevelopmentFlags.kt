/*
 * Defines feature flags that implement RemoteFlag, each pairing a remote key with a name for
 * analytics and a fallback value, and isEnabled leaves the actual evaluation to RemoteFlag.
 */
package com.weldaza.fma.core.di

enum class DevelopmentFlags(
    override val key: String,
    val analyticsName: String,
    private val debugDefaultValue: Boolean = true,
    override val defaultValue: Boolean = false
) : RemoteFlag {
    /**
     * This is the only entry that overrides defaultValue, so it falls back to true while every
     * other entry falls back to false.
     */
    EMPTY_CLASS_STATES(
        key = "android_enable_empty_class_states",
        analyticsName = "isEmptyClassStatesEnabled",
        defaultValue = true
    ),
    APPOINTMENT_BOOKABLE_TIMES_LIST_V3(
        key = "android_enable_v3_appointment_times_list",
        analyticsName = "isAppointmentTimesListV3Enabled"
    ),
    BOOKING_SUCCESS_BOTTOM_SHEET(
        key = "android_enable_success_bottom_sheet",
        analyticsName = "isSuccessBottomSheetEnabled"
    ),
    INVITE_A_FRIEND(
        key = "android_enable_invite_a_friend",
        analyticsName = "isInviteAFriendEnabled"
    ),
    IDEAL_CONTRACTS(
        key = "android_enable_recurring_iDEAL_payment_method",
        analyticsName = "isIdealContractsEnabled"
    );

    /**
     * Calls RemoteFlag's default implementation.
     */
    override fun isEnabled(): Boolean = super.isEnabled()
}
