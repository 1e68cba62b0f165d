/*
 * Builds a GenderOptionEntity from a remote gender option, taking siteId from the caller.
 */
package app.mapper2

import app.model2.GenderOptionEntity
import com.weldaza.fma.core.data.remote.GenderOption

fun GenderOption.toLocationWithSite(siteId: Int) = GenderOptionEntity(
    id,
    siteId,
    name,
    isActive,
    isSystem,
)
