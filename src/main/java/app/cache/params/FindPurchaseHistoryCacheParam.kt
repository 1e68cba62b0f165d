/*
 * Private page and pageSize can't be read from outside, but they still affect equals and hashCode.
 */
package app.cache.params

data class FindPurchaseHistoryCacheParam(
    val userId: String,
    val siteId: String,
    private val page: Int,
    private val pageSize: Int,
    val sortOrder: List<Pair<String, Boolean>>,
) {

    companion object
}
