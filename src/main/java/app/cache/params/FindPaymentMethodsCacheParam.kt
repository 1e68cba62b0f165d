/*
 * Pairs an Int site id with a sort order; as a data class, equality compares both fields.
 */
package app.cache.params

data class FindPaymentMethodsCacheParam(
    val siteId: Int,
    val sortOrder: List<Pair<String, Boolean>>,
)
