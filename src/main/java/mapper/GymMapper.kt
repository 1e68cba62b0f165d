/*
 * Maps a WAP location to a Gym; the location name fills both the gym's name and its studio field.
 */
package mapper

import app.model2.WapLocationEntity
import com.weldaza.fma.core.data.remote.model.Gym

fun WapLocationEntity.toGymModel(): Gym = Gym(
    id = id,
    name = locationName,
    studio = locationName,
    country = country,
    city = city,
    state = state,
    address = address,
    siteId = siteId,
    locationId = locationId,
    latitude = latitude,
    longitude = longitude,
)
