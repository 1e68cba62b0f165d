/*
 * Private count can't be read from outside, but it still takes part in equals and hashCode.
 */
package app.cache.params

data class FindWapLocationsCacheParam(
    private val count: Int,
    val sortOrder: List<Pair<String, Boolean>>,
)
