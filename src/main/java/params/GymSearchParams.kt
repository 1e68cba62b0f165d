/*
 * A site id, a location id that defaults to zero, and two include flags.
 */
package params

data class GymSearchParams(
    val siteId: Int,
    val locationId: Int = 0,
    val includeInactive: Boolean = false,
    val includeSystemSites: Boolean = false,
)
