package params

data class GetUserSiteIdsParam(val forceRefresh: Boolean = false)
