/*
 * Groups a location's contact info, settings, extra state and promotion groups, alongside its id,
 * site id and location id.
 */
package app.model2

import com.weldaza.fma.core.domain.WapPromoGroupEntity

data class WapLocationInfoEntity(
    val id: Int,
    val siteId: Long,
    val locationId: Int,
    val contactInfo: WapContactInfoEntity,
    val settings: WapLocationSettingsEntity,
    val fitmetrixInfo: FmxState,
    val promos: List<WapPromoGroupEntity>
)
