/*
 * Copies a cached location row field by field into WapLocationEntity; the only renamed field is
 * name, which becomes locationName.
 */
package app.mapper2

import app.model2.WapLocationEntity
import com.weldaza.fma.core.data.cache.entities.CachedWapLocation

fun CachedWapLocation.toModel(): WapLocationEntity {
    return WapLocationEntity(
        id = id,
        locationName = name,
        country = country,
        city = city,
        state = state,
        address = address,
        siteId = siteId,
        locationId = locationId,
        latitude = latitude,
        longitude = longitude,
        isFavorite = isFavorite,
    )
}
