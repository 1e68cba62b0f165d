package app.model2

/**
 * One page of results together with the total number of results the query has.
 */
data class PageEntity<T>(
    val totalResultCount: Int,
    val results: List<T>,
)
