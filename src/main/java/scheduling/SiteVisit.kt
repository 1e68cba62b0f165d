/*
 * Pairs a site id with a visit id, both non-null longs.
 */
package scheduling

class SiteVisit(val siteId: Long, val visitId: Long)
