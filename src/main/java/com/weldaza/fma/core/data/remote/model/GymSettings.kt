package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Studio settings the branded-app server sends with a gym (`settings` of GymInfo). */
data class GymSettings(
    @SerializedName("feedback_email")
    val feedbackEmail: String? = null,
    @SerializedName("service_categories_ids_filter")
    val serviceCategoriesIdsFilterString: String? = null,
    @SerializedName("mbo_tabs_deny_list")
    val mboTabsDenyListString: String? = null,
    @SerializedName("instructor_name_available")
    val instructorNameAvailable: Boolean? = null,
    @SerializedName("space_in_class_available")
    val spaceInClassAvailable: Boolean? = null,
    @SerializedName("class_duration_available")
    val classDurationAvailable: Boolean? = null,
    @SerializedName("allow_mobile_sign_up")
    val allowMobileSignUp: Boolean? = null,
    @SerializedName("recurring_reservations")
    val recurringReservations: Boolean? = null,
    @SerializedName("barcode_type")
    val barcodeType: String? = null,
    @SerializedName("android_enabled")
    val androidEnabled: Boolean? = null,
    @SerializedName("services_sort_order")
    val getServicesSortOrder: String? = null,
    @SerializedName("enable_workshops")
    val enableWorkshops: Boolean? = null,
    @SerializedName("enable_appointments")
    val enableAppointments: Boolean? = null,
    @SerializedName("enable_classes")
    val enableClasses: Boolean? = null,
    @SerializedName("ios_enabled")
    val iosEnabled: Boolean? = null,
    @SerializedName("group_appointments_programs")
    val groupAppointmentsPrograms: Boolean? = null,
    @SerializedName("sort_appointments_by_date")
    val sortAppointmentsByDate: Boolean? = null,
    @SerializedName("enable_buy_services_tab")
    val enableBuyServicesTab: Boolean? = null,
    @SerializedName("enable_whats_hot_tab")
    val enableWhatsHotTab: Boolean? = null,
    @SerializedName("enable_video_tab")
    val enableVideoTab: Boolean? = null,
    @SerializedName("hide_user_photo")
    val hideUserPhoto: Boolean? = null,
    @SerializedName("hide_id_card")
    val hideIdCard: Boolean? = null,
    @SerializedName("allow_edit_profile")
    val allowEditProfile: Boolean? = null,
    @SerializedName("hide_waitlist")
    val hideWaitlist: Boolean? = null,
    @SerializedName("hide_staff_bio")
    val hideStaffBio: Boolean? = null,
    @SerializedName("hide_class_description")
    val hideClassDescription: Boolean? = null,
    @SerializedName("hide_appointment_description")
    val hideAppointmentDescription: Boolean? = null,
    @SerializedName("enable_create_account")
    val enableCreateAccount: Boolean? = null,
    @SerializedName("appointments_description_lines")
    val appointmentsDescriptionLines: Int? = null,
    @SerializedName("show_workshops_in_classes_tab")
    val showWorkshopsInClassesTab: Boolean? = null,
    @SerializedName("allow_workshops_sign_up")
    val allowWorkshopsSignUp: Boolean? = null,
    @SerializedName("perkville_enabled")
    val perkvilleEnabled: Boolean? = null,
    @SerializedName("enable_notifications")
    val enableNotifications: Boolean? = null,
    @SerializedName("disable_cc_payments")
    val disableCCPayments: Boolean? = null,
    @SerializedName("disable_gps_sign_in")
    val disableGpsSignIn: Boolean? = null,
    @SerializedName("enable_location_info")
    val enableLocationInfo: Boolean? = null,
    @SerializedName("hide_map")
    val hideMap: Boolean? = null,
    @SerializedName("appointments_days_ahead")
    val appointmentsDaysAhead: Int? = null,
    @SerializedName("hide_staff_filter")
    val hideStaffFilter: Boolean? = null,
    @SerializedName("hide_program_filter")
    val hideProgramFilter: Boolean? = null,
    @SerializedName("hide_location_filter")
    val hideLocationFilter: Boolean? = null,
    @SerializedName("allow_appointments_sign_up")
    val allowAppointmentsSignUp: Boolean? = null,
    @SerializedName("disable_mbo_tabs_classes")
    val disableMboTabsClasses: Boolean? = null,
    @SerializedName("disable_mbo_tabs_appointments")
    val disableMboTabsAppointments: Boolean? = null,
    @SerializedName("disable_mbo_tabs_workshops")
    val disableMboTabsWorkshops: Boolean? = null,
    @SerializedName("classes_days_ahead")
    val classesDaysAhead: Int? = null,
    @SerializedName("disable_mbo_tabs_management")
    val disableMboTabsManagement: Boolean? = null,
    @SerializedName("hide_schedule_filter")
    val hideScheduleFilter: Boolean? = null,
    @SerializedName("fitmetrix_enabled")
    val fitmetrixEnabled: Boolean? = null,
    @SerializedName("default_buy_tab")
    val defaultBuyTab: String? = null,
    @SerializedName("hide_canceled_classes")
    val hideCanceledClasses: Boolean? = null,
    @SerializedName("hide_class_room_information")
    val hideClassRoomInformation: Boolean? = null,
    @SerializedName("hide_appointment_length")
    val hideAppointmentLength: Boolean? = null,
    @SerializedName("self_check_in_radius")
    val selfCheckInRadius: Int? = null,
    @SerializedName("self_check_in_alarm_min")
    val selfCheckInAlarmMin: Int? = null,
    @SerializedName("hide_class_spots")
    val hideClassSpots: Boolean? = null,
    @SerializedName("hide_membership_profile_info")
    val hideMembershipProfileInfo: Boolean? = null,
    @SerializedName("disable_add_to_calendar")
    val disableAddToCalendar: Boolean? = null,
    @SerializedName("enable_share_class")
    val enableShareClass: Boolean? = null,
    @SerializedName("disable_reviews_tab")
    val disableReviewsTab: Boolean? = null,
    @SerializedName("autopay_first")
    val autopayFirst: Boolean? = null,
    @SerializedName("autopay_label")
    val autopayLabel: String? = null,
    @SerializedName("autopay_subheader")
    val autopaySubheader: String? = null,
    @SerializedName("non_autopay_label")
    val nonAutopayLabel: String? = null,
    @SerializedName("non_autopay_subheader")
    val nonAutopaySubheader: String? = null,
    @SerializedName("enable_messenger_ai")
    val enableMessengerAi: Boolean? = null,
    @SerializedName("messenger_ai_token")
    val messengerAiToken: String? = null
) : Serializable
