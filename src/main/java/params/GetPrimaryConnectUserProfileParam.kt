/*
 * Carries only a forceRefresh flag, which callers must pass explicitly since it has no default.
 */
package params

data class GetPrimaryConnectUserProfileParam(
    val forceRefresh: Boolean,
)
