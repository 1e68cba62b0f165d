package params

data class ClientParams(
    val siteIds: Long,
    val isProfileRequest: Boolean = false,
    val isSignupRequest: Boolean = false,
)
