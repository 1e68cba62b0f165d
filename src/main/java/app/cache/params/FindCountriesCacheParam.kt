/*
 * Bundles a sort order for country lookups; it is an empty list unless one is given.
 */
package app.cache.params

data class FindCountriesCacheParam(
    val sortOrder: List<Pair<String, Boolean>> = listOf(),
)
