/*
 * Builds WapLocationSettingsEntity from cached location settings. Most fields are copied
 * unchanged; only two comma-separated id lists, the service sort order and the two autopay labels
 * are parsed from their stored form.
 */
package app.mapper2

import app.cache.CachedWapLocationSettings
import app.model2.WapLocationSettingsEntity
import com.weldaza.fma.core.data.remote.model.toAutoPayLabel
import com.weldaza.fma.core.data.remote.model.toNonAutopaysLabel
import com.weldaza.fma.core.domain.ServiceSortOrder

/**
 * mboTabsDenyList splits on commas, parses each entry as an Int with unparseable entries becoming
 * 0, then drops every 0. So "3,x,,5" gives [3, 5], an empty string gives an empty list, and " 4"
 * is dropped because spaces are not trimmed; a literal 0 is dropped too.
 * serviceCategoriesIdsFilter keeps its entries as strings and drops only empty ones, so "a,,b"
 * gives [a, b]. ServiceSortOrder.valueOf accepts only an exact constant name and throws
 * IllegalArgumentException for any other string.
 */
fun CachedWapLocationSettings.toServiceSettings() = WapLocationSettingsEntity(
    appointmentDescriptionLines = appointmentDescriptionLines,
    appointmentsDaysAhead = appointmentsDaysAhead,
    enableAddToCalendar = enableAddToCalendar,
    enableAppointmentBooking = enableAppointmentBooking,
    enableAppointments = enableAppointments,
    enableBookMultiple = enableBookMultiple,
    enableBuy = enableBuy,
    enableCCPayments = enableCCPayments,
    enableClassBooking = enableClassBooking,
    enableClassReviews = enableClassReviews,
    enableClasses = enableClasses,
    enableCreateAccount = enableCreateAccount,
    enableEditProfile = enableEditProfile,
    enableEnrollmentBooking = enableEnrollmentBooking,
    enableEnrollments = enableEnrollments,
    enableGeoFence = enableGeoFence,
    enableMembershipCard = enableMembershipCard,
    enablePerkville = enablePerkville,
    enableSingleDayEnrollments = enableSingleDayEnrollments,
    enableSubscriberTabsAppointments = enableSubscriberTabsAppointments,
    enableSubscriberTabsClasses = enableSubscriberTabsClasses,
    enableSubscriberTabsEnrollments = enableSubscriberTabsEnrollments,
    enableSubscriberTabsManagement = enableSubscriberTabsManagement,
    enableWhatsHot = enableWhatsHot,
    enabled = enabled,
    feedbackEmail = feedbackEmail,
    groupAppointmentPrograms = groupAppointmentPrograms,
    mboTabsDenyList = mboTabsDenyList
        .split(",")
        .map { str -> str.toIntOrNull() ?: 0 }
        .filter { it != 0 },
    serviceCategoriesIdsFilter = serviceCategoriesIdsFilter
        .split(",")
        .filterNot { it.isEmpty() },
    showAppointmentLength = showAppointmentLength,
    showBookFilter = showBookFilter,
    showCanceledClasses = showCanceledClasses,
    showClassCapacity = showClassCapacity,
    showClassDuration = showClassDuration,
    showClassRoomInformation = showClassRoomInformation,
    showInstructorName = showInstructorName,
    showMap = showMap,
    showMembershipCardProfileInfo = showMembershipCardProfileInfo,
    showUserPhoto = showUserPhoto,
    sortAppointmentsByDate = sortAppointmentsByDate,
    barcodeType = barcodeType,
    servicesSortOrder = ServiceSortOrder.valueOf(servicesSortOrder),
    geoFenceAlarmThresholdMin = geoFenceAlarmThresholdMin,
    geoFenceRadiusMeters = geoFenceRadiusMeters,
    autopayFirst = autopayFirst,
    autopayLabel = autopayLabel.toAutoPayLabel(),
    autopaySubheader = autopaySubheader,
    nonAutopayLabel = nonAutopayLabel.toNonAutopaysLabel(),
    nonAutopaySubheader = nonAutopaySubheader,
    enableMessengerAi = enableMessengerAi,
    messengerAiToken = messengerAiToken,
)
