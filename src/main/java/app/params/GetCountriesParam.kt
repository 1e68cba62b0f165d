/*
 * Request options for loading countries; forceRefresh defaults to false.
 */
package app.params

data class GetCountriesParam(
    val forceRefresh: Boolean = false,
)
