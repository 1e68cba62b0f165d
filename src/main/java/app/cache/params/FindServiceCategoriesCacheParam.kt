/*
 * Pairs a Long gym id with a sort order; as a data class, it is compared by value.
 */
package app.cache.params

data class FindServiceCategoriesCacheParam(
    val gymId: Long,
    val sortOrder: List<Pair<String, Boolean>>,
)
