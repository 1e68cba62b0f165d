package app.dto

/**
 * The site a result list was requested for.
 */
data class ApiResultDto(val siteId: Int)
