/*
 * Holds one isForceRefresh flag that defaults to false when omitted.
 */
package params

data class GetUserSiteIdsParam(val isForceRefresh: Boolean = false)
