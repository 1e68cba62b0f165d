/*
 * Pairs a Long site id with a sort order; as a data class, it is compared by value.
 */
package app.cache.params

data class FindSubscriberTabsCacheParam(
    val siteId: Long, val sortOrder: List<Pair<String, Boolean>>,
)
