/*
 * Holds one forceRefresh flag with no default value, so callers must always supply it.
 */
package params

data class GetUserSitesParam(
    val forceRefresh: Boolean,
)
