/*
 * Copies a gender option into its cached form, renaming id to genderOptionId and name to
 * genderOptionName.
 */
package app.mapper3

import com.weldaza.fma.core.data.cache.entities.CachedGenderOption
import app.model2.GenderOptionEntity

internal fun GenderOptionEntity.toProfileEntity(): CachedGenderOption {
    return CachedGenderOption(
        genderOptionId = id,
        siteId = siteId,
        genderOptionName = name,
        isActive = isActive,
        isSystem = isSystem
    )
}
