/*
 * Resolves the region reported to analytics, falling back to global when it is null or blank.
 */
package analytics

fun analyticsOrigin(region: String?): String = region?.takeIf { it.isNotBlank() } ?: AnalyticsDefaults.region
