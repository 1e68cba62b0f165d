/*
 * Identifies a staff member by numeric id within a site.
 */
package request

data class StaffRequest(val staffId: Long, val siteId: String)
