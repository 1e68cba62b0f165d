/*
 * Pairs an Int site id with a sort order; as a data class, it is compared by value.
 */
package app.cache.params

data class GetGenderOptionsCacheParam(
    val siteId: Int,
    val sortOrder: List<Pair<String, Boolean>>,
)
