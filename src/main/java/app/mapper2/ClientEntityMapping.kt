/*
 * Converts a cached user profile into ConnectUserProfile, wrapping the id in LongValue and the
 * identity user id in IdentityUserId.
 */
package app.mapper2

import app.model.LongValue
import app.model2.ConnectUserProfile
import com.weldaza.fma.core.data.cache.entities.CachedConnectUserProfile as UserProfile2
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

fun UserProfile2.toClientModel(): ConnectUserProfile {
    // Arguments are positional, so their order must match the ConnectUserProfile constructor.
    return ConnectUserProfile(
        LongValue.of(id),
        username,
        firstName,
        lastName,
        address,
        city,
        state,
        zip,
        gender,
        country,
        marketingOptIn,
        mobilePhone,
        profileImageUrl,
        IdentityUserId(identityUserId),
        corporationNames,
        birthDate,
    )
}
