/*
 * Builds a SiteSettings from a list of name-keyed setting entities belonging to one site, and maps
 * SiteSettings on to LocationMBOSettings. toSiteSettings first requires a non-empty list with a
 * single site id. It then looks up each setting by name with findSetting and reads it through a
 * typed accessor. That accessor returns a fallback when the setting is absent or stored as a
 * different subtype. Locale defaults come from fallbackLocale.
 */
package app.convert

import com.weldaza.fma.model.LocationMBOSettings
import app.model2.SiteSettingsEntity
import app.model2.SiteSettingsEntity.BooleanSiteSettingsEntity
import app.model2.SiteSettingsEntity.IntSiteSettingsEntity
import app.model2.SiteSettingsEntity.StringSiteSettingsEntity
import app.site.SiteSettings
import java.util.Locale

/**
 * The as? cast yields null for a missing entity or one of another subtype, so an
 * IntSiteSettingsEntity named SubstituteInRed still reads as the fallback.
 */
fun SiteSettingsEntity?.booleanValueOr(fallback: Boolean): Boolean =
    (this as? BooleanSiteSettingsEntity)?.value ?: fallback

/**
 * Collecting ids into a set drops duplicates, so size 1 means one site; an empty list gives size 0
 * and also fails the check with IllegalStateException.
 */
fun List<SiteSettingsEntity>.siteId(): String {
    val siteIds = this.map { it.siteId }.toSet()
    // All settings in the list must belong to exactly one site
    check(siteIds.size == 1) { "All SiteSettingEntity elements must share a siteId for conversion to SiteSettings" }
    return siteIds.first()
}

fun SiteSettingsEntity?.intValueOr(fallback: Int): Int =
    (this as? IntSiteSettingsEntity)?.value ?: fallback

/**
 * Name matching is exact and case-sensitive; when a name repeats, the first entity in list order
 * wins.
 */
fun List<SiteSettingsEntity>.findSetting(name: String): SiteSettingsEntity? =
    firstOrNull() { it.name == name }

fun SiteSettingsEntity?.stringValueOr(default: String): String =
    (this as? StringSiteSettingsEntity)?.value ?: default

/**
 * apptDirectConfirm is the inverse of apptRequestsOnly, so a requests-only site maps to no direct
 * confirmation.
 */
fun SiteSettings.toLocationSettings(): LocationMBOSettings = LocationMBOSettings(
    studioLocale = studioLocale,
    studioCountryCode = studioCountryCode,
    useRegionCurrency = useRegionCurrency,
    locationCountryCode = locationCountryCode,
    apptDirectConfirm = !apptRequestsOnly,
    apptStartByBookTime = apptStartByBookTime,
    subsInRed = substituteInRed,
)

@Throws(IllegalStateException::class)
fun List<SiteSettingsEntity>.toSiteSettings(
    fallbackLocale: Locale = Locale.getDefault()
): SiteSettings {
    // Runs before siteId(), so an empty list fails with this message rather than the shared-siteId
    // one.
    check(isNotEmpty()) { "Cannot create SiteSettings from empty list" }

    val siteId = siteId()

    // With fallbackLocale en-US, a missing StudioLocale becomes "en-US" and the country-code
    // fallbacks become "US".
    val studioLocale =
        findSetting("StudioLocale").stringValueOr(fallbackLocale.toLanguageTag())
    val studioCountryCode =
        findSetting("StudioCountryCode").stringValueOr(fallbackLocale.country)
    val useRegionCurrency =
        findSetting("UseRegionCurrency").intValueOr(0)
    val locationCountryCode =
        findSetting("LocationCountryCode").stringValueOr(fallbackLocale.country)

    val apptRequestsOnly =
        findSetting("AppointmentRequestsOnly").booleanValueOr(false)
    val apptStartByBookTime =
        findSetting("AppointmentStartByBookTime").booleanValueOr(false)
    val substituteInRed =
        findSetting("SubstituteInRed").booleanValueOr(false)

    val clientDocumentsEnabled =
        findSetting("ClientDocumentsEnabled").booleanValueOr(false)

    val allowNewClientsToCreateAccounts =
        findSetting("AllowNewClientsToCreateAccounts").booleanValueOr(false)

    // Unlike the other integer settings, a missing sign-in window defaults to 20 minutes rather
    // than 0.
    val classSignInWindowMin =
        findSetting("ClassSignInWindowInMinutes").intValueOr(20)

    val classSelfSignInLookAheadMin =
        findSetting("ClassSelfSignInLookAheadWindowInMinutes").intValueOr(0)

    return SiteSettings(
        siteId = siteId,
        studioLocale = studioLocale,
        studioCountryCode = studioCountryCode,
        useRegionCurrency = useRegionCurrency,
        locationCountryCode = locationCountryCode,
        apptRequestsOnly = apptRequestsOnly,
        apptStartByBookTime = apptStartByBookTime,
        substituteInRed = substituteInRed,
        clientDocumentsEnabled = clientDocumentsEnabled,
        allowNewClientsToCreateAccounts = allowNewClientsToCreateAccounts,
        classSignInWindowMin = classSignInWindowMin,
        classSelfSignInLookAheadMin = classSelfSignInLookAheadMin,
    )
}
