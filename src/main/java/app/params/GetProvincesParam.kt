/*
 * Requests a country's provinces, with forceRefresh defaulting to false.
 */
package app.params

import app.model2.CountryEntity

data class GetProvincesParam(
    val country: CountryEntity,
    val forceRefresh: Boolean = false,
)
