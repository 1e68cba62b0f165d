/*
 * Groups the user, active flag, paging values and sort order; data class equality compares all
 * five.
 */
package app.cache.params

data class FindPassesCacheParam(
    val userId: String,
    val isActive: Boolean,
    val page: Int,
    val pageSize: Int,
    val sortOrder: List<Pair<String, Boolean>>,
) {
    companion object
}
