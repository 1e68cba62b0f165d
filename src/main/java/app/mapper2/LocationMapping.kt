/*
 * Copies a cached gender option's five fields into a GenderOptionEntity.
 */
package app.mapper2

import app.model2.GenderOptionEntity
import com.weldaza.fma.core.data.cache.entities.CachedGenderOption

fun CachedGenderOption.toLocationModel() = GenderOptionEntity(id, siteId, name, isActive, isSystem)
