/*
 * Names the site whose settings are wanted; refresh is off by default.
 */
package request

data class SiteSettingsRequest(val siteId: String, val forceRefresh: Boolean = false)
