/*
 * Holds one site's settings as an immutable value: locale and country codes, an integer currency
 * setting, appointment and account flags, and two class sign-in integers.
 */
package app.site

data class SiteSettings(
    val siteId: String,
    val studioLocale: String,
    val studioCountryCode: String,
    val useRegionCurrency: Int,
    val locationCountryCode: String,
    val apptRequestsOnly: Boolean,
    val apptStartByBookTime: Boolean,
    val substituteInRed: Boolean,
    val clientDocumentsEnabled: Boolean,
    val allowNewClientsToCreateAccounts: Boolean,
    val classSignInWindowMin: Int,
    val classSelfSignInLookAheadMin: Int
)
