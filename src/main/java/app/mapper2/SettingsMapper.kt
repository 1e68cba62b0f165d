/*
 * Converts location settings between two shapes. The remote GymSettings holds many switches as
 * negative hide or disable flags and its lists as comma-separated strings. The domain
 * WapLocationSettingsEntity phrases every switch as show or enable and holds real lists.
 * toSettingsEntity fills gaps in the remote data with defaults, and toGymSettings rebuilds a
 * GymSettings from an entity plus a FitMetrix state, inverting the flags back. A round trip is not
 * exact: unknown sort order strings, non-numeric deny list entries and the FitMetrix label and URL
 * do not survive.
 */
package app.mapper2

import app.model2.FmxState
import app.model2.WapLocationSettingsEntity
import com.weldaza.fma.core.data.remote.model.AutopaysLabel
import com.weldaza.fma.core.data.remote.model.GymSettings
import com.weldaza.fma.core.data.remote.model.NonAutopaysLabel
import com.weldaza.fma.core.data.remote.model.toAutoPayLabel
import com.weldaza.fma.core.data.remote.model.toLabelString
import com.weldaza.fma.core.data.remote.model.toNonAutopaysLabel
import com.weldaza.fma.core.domain.ServiceSortOrder

/**
 * A null receiver yields the entity's default constructor. Otherwise each missing field takes a
 * default that keeps the feature on: positive flags are tested with != false and negative ones
 * with != true, so null counts as enabled. For example, enableClasses null gives true, and
 * disableGpsSignIn null gives enableGeoFence true. autopayFirst falls back to true, and
 * enableMessengerAi falls back to false.
 */
fun GymSettings?.toSettingsEntity(): WapLocationSettingsEntity {
    // The elvis after run only fires for a null receiver, because the block always returns a
    // constructed entity.
    val maps = this?.run {
        // Deny list "3,,x,5" splits and parses to [3, 0, 0, 5], and the zero filter leaves [3, 5],
        // so an id of 0 can never be kept. The category filter keeps its entries as strings and
        // only drops empty ones. A null or unrecognised sort order string falls to
        // PRICE_ASCENDING, the same result as "price_asc". Missing values default to an alarm
        // threshold of 10, a radius of 100 and barcode type "code39". The autopay labels default
        // to Autopays and PricingOptions.
        WapLocationSettingsEntity(
            appointmentDescriptionLines = appointmentsDescriptionLines ?: 0,
            appointmentsDaysAhead = appointmentsDaysAhead ?: 0,
            enableAddToCalendar = disableAddToCalendar != true,
            enableAppointmentBooking = allowAppointmentsSignUp != false,
            enableAppointments = enableAppointments != false,
            enableBookMultiple = recurringReservations != false,
            enableBuy = enableBuyServicesTab != false,
            enableCCPayments = disableCCPayments != true,
            enableClassBooking = allowMobileSignUp != false,
            enableClassReviews = disableReviewsTab != true,
            enableClasses = enableClasses != false,
            enableCreateAccount = enableCreateAccount != false,
            enableEditProfile = allowEditProfile != false,
            enableEnrollmentBooking = allowWorkshopsSignUp != false,
            enableEnrollments = enableWorkshops != false,
            enableGeoFence = disableGpsSignIn != true,
            enableMembershipCard = hideIdCard != true,
            enablePerkville = perkvilleEnabled != false,
            enableSingleDayEnrollments = showWorkshopsInClassesTab != false,
            enableSubscriberTabsAppointments = disableMboTabsAppointments != true,
            enableSubscriberTabsClasses = disableMboTabsClasses != true,
            enableSubscriberTabsEnrollments = disableMboTabsWorkshops != true,
            enableSubscriberTabsManagement = disableMboTabsManagement != true,
            enableWhatsHot = enableWhatsHotTab != false,
            enabled = androidEnabled != false,
            feedbackEmail = feedbackEmail ?: "",
            groupAppointmentPrograms = groupAppointmentsPrograms != false,
            mboTabsDenyList = mboTabsDenyListString?.split(",")?.map { it.toIntOrNull() ?: 0 }?.filter { it != 0 } ?: emptyList(),
            serviceCategoriesIdsFilter = serviceCategoriesIdsFilterString?.split(",")?.filter { it.isNotEmpty() } ?: emptyList(),
            showAppointmentLength = !(hideAppointmentLength == true),
            showBookFilter = hideScheduleFilter != true,
            showCanceledClasses = !(hideCanceledClasses == true),
            showClassCapacity = spaceInClassAvailable != false,
            showClassDuration = classDurationAvailable != false,
            showClassRoomInformation = hideClassRoomInformation != true,
            showInstructorName = instructorNameAvailable != false,
            showMap = hideMap != true,
            showMembershipCardProfileInfo = hideMembershipProfileInfo != true,
            showUserPhoto = hideUserPhoto != true,
            sortAppointmentsByDate = sortAppointmentsByDate != false,
            barcodeType = barcodeType ?: "code39",
            servicesSortOrder = when(getServicesSortOrder) {
                "alphabetically" -> ServiceSortOrder.ALPHABETICALLY
                "price_asc" -> ServiceSortOrder.PRICE_ASCENDING
                "price_desc" -> ServiceSortOrder.PRICE_DESCENDING
                else -> ServiceSortOrder.PRICE_ASCENDING
            },
            geoFenceAlarmThresholdMin = selfCheckInAlarmMin ?: 10,
            geoFenceRadiusMeters = selfCheckInRadius ?: 100,
            autopayFirst = autopayFirst ?: true,
            autopayLabel = autopayLabel?.toAutoPayLabel() ?: AutopaysLabel.Autopays,
            autopaySubheader = autopaySubheader ?: "",
            nonAutopayLabel = nonAutopayLabel?.toNonAutopaysLabel() ?: NonAutopaysLabel.PricingOptions,
            nonAutopaySubheader = nonAutopaySubheader ?: "",
            enableMessengerAi = enableMessengerAi ?: false,
            messengerAiToken = messengerAiToken ?: ""
        )
    } ?: WapLocationSettingsEntity()
    return maps
}

/**
 * Rebuilds the remote shape by negating each show or enable flag into its hide or disable field,
 * so showMap true gives hideMap false. Both lists are joined with commas: [3, 5] becomes "3,5" and
 * an empty list becomes an empty string. Of the FitMetrix state, only whether it is enabled is
 * passed on.
 */
fun WapLocationSettingsEntity.toGymSettings(fitmetrixEntity: FmxState): GymSettings {
    // Settings the entity does not keep are passed positionally as fixed values.
    return GymSettings(
        feedbackEmail = feedbackEmail,
        serviceCategoriesIdsFilterString = serviceCategoriesIdsFilter.joinToString(","),
        mboTabsDenyListString = mboTabsDenyList.joinToString(","),
        instructorNameAvailable = showInstructorName,
        spaceInClassAvailable = showClassCapacity,
        classDurationAvailable = showClassDuration,
        allowMobileSignUp = enableClassBooking,
        recurringReservations = enableBookMultiple,
        barcodeType = barcodeType,
        androidEnabled = enabled,
        getServicesSortOrder = when (servicesSortOrder) {
            // These three strings are the ones toSettingsEntity recognises, so the sort order
            // survives a round trip. An input that had fallen back to PRICE_ASCENDING comes back
            // as "price_asc".
            ServiceSortOrder.ALPHABETICALLY -> "alphabetically"
            ServiceSortOrder.PRICE_ASCENDING -> "price_asc"
            ServiceSortOrder.PRICE_DESCENDING -> "price_desc"
        },
        enableWorkshops = enableEnrollments,
        enableAppointments = enableAppointments,
        enableClasses = enableClasses,
        true,
        groupAppointmentsPrograms = groupAppointmentPrograms,
        sortAppointmentsByDate = sortAppointmentsByDate,
        enableBuyServicesTab = enableBuy,
        enableWhatsHotTab = enableWhatsHot,
        false,
        hideUserPhoto = !showUserPhoto,
        hideIdCard = !enableMembershipCard,
        allowEditProfile = enableEditProfile,
        false,
        false,
        false,
        false,
        enableCreateAccount = enableCreateAccount,
        appointmentsDescriptionLines = appointmentDescriptionLines,
        showWorkshopsInClassesTab = enableSingleDayEnrollments,
        allowWorkshopsSignUp = enableEnrollmentBooking,
        perkvilleEnabled = enablePerkville,
        true,
        disableCCPayments = !enableCCPayments,
        disableGpsSignIn = !enableGeoFence,
        true,
        hideMap = !showMap,
        appointmentsDaysAhead,
        false,
        false,
        false,
        allowAppointmentsSignUp = enableAppointmentBooking,
        disableMboTabsClasses = !enableSubscriberTabsClasses,
        disableMboTabsAppointments = !enableSubscriberTabsAppointments,
        disableMboTabsWorkshops = !enableSubscriberTabsEnrollments,
        appointmentsDaysAhead,
        disableMboTabsManagement = !enableSubscriberTabsManagement,
        hideScheduleFilter = !showBookFilter,
        fitmetrixEntity is FmxState.FmxEnabled,
        "buy_services",
        hideCanceledClasses = !showCanceledClasses,
        hideClassRoomInformation = !showClassRoomInformation,
        hideAppointmentLength = !showAppointmentLength,
        selfCheckInRadius = geoFenceRadiusMeters,
        selfCheckInAlarmMin = geoFenceAlarmThresholdMin,
        false,
        hideMembershipProfileInfo = !showMembershipCardProfileInfo,
        disableAddToCalendar = !enableAddToCalendar,
        true,
        disableReviewsTab = !enableClassReviews,
        autopayFirst = autopayFirst,
        autopayLabel = autopayLabel.toLabelString(),
        autopaySubheader = autopaySubheader,
        nonAutopayLabel = nonAutopayLabel.toLabelString(),
        nonAutopaySubheader = nonAutopaySubheader,
        enableMessengerAi = enableMessengerAi,
        messengerAiToken = messengerAiToken
    )
}
