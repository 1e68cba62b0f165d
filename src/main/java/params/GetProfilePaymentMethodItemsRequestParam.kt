/*
 * Carries one forceRefresh flag defaulting to false, so it can be built with no arguments.
 */
package params

data class GetProfilePaymentMethodItemsRequestParam(
    val forceRefresh: Boolean = false,
)
