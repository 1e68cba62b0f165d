/*
 * Maps raw region and status strings through their types' fromValue lookups.
 */
package tracking

import app.analytics.StatusName
import breadcrumbs.Region

fun formatRegion(region: String): String = Region.fromValue(region)

fun formatStatus(status: String): String = StatusName.fromValue(status)
