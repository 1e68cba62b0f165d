/*
 * Rebuilds a public user profile from its cached row, copying the fields one to one.
 */
package mapping

import app.model.LongValue
import app.model2.ConnectUserProfile
import com.weldaza.fma.core.data.cache.entities.CachedConnectUserProfile as CachedUser
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/**
 * The raw id is wrapped in LongValue and the identity user id in IdentityUserId. State and zip are
 * read from the receiver through this.
 */
fun CachedUser.toPublicUserProfile(): ConnectUserProfile = ConnectUserProfile(
    id = LongValue(id),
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
    identityUserId = IdentityUserId(identityUserId),
    corporationNames = corporationNames,
    birthDate = birthDate,
)
