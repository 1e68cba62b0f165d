/*
 * A site id and a site location id, the second zero by default.
 */
package params

data class LocationParams(val siteId: Int, val siteLocationId: Int = 0)
