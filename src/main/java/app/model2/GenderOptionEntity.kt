/*
 * Holds one gender option belonging to a site, with active and system flags.
 */
package app.model2

data class GenderOptionEntity (
    val id: Int,
    val siteId: Int,
    val name: String,
    val isActive: Boolean,
    val isSystem: Boolean,
)
