package app.enrollment

/**
 * Information about a location.
 */
interface LocationInfo {
    /**
     * Both ids are exposed as String, not numeric types.
     */
    val locationId: String
    val siteId: String
}
