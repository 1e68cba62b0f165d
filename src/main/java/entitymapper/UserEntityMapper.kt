/*
 * Copies a Connect user profile into its cache entity field for field. Only the profile id and the
 * identity user id are unwrapped to their raw values; names, contact details, marketing opt-in and
 * birth date pass through unchanged.
 */
package entitymapper

import app.model2.ConnectUserProfile
import com.weldaza.fma.core.data.cache.entities.CachedConnectUserProfile as CachedUser

fun ConnectUserProfile.toUserEntity(): CachedUser = CachedUser(
    id = id.value,
    username = username,
    firstName = firstName,
    lastName = lastName,
    address = address,
    city = city,
    state = this.state,
    zip = this.zip,
    gender = gender,
    country = country,
    marketingOptIn = marketingOptIn,
    mobilePhone = mobilePhone,
    profileImageUrl = profileImageUrl,
    identityUserId = identityUserId.value,
    corporationNames = corporationNames,
    birthDate = birthDate,
)
