package request

/**
 * Query of a client's visits with performance metrics; a positive [pageSize] requests them page by page.
 */
data class VisitListParams(
    val pageSize: Int = 0,
    val visitId: Long? = null,
) {
    fun isPaged(): Boolean = pageSize > 0

    fun queryMapForPage(pageIndex: Int = 1): Map<String, String> =
        if (isPaged()) {
            mapOf("pageIndex" to pageIndex.toString(), "pageSize" to pageSize.toString())
        } else {
            emptyMap()
        }
}
