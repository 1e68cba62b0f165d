package mapper

import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.profile.domain.ProfileUser

/** The signed-in user an access token was issued to; null without a token subject. */
fun IdentityJwtPayload?.toProfile(): ProfileUser.PrimaryUser? {
    val subject = this?.subject?.takeIf { it.isNotBlank() } ?: return null
    return ProfileUser.PrimaryUser(
        IdentityUserId(subject),
        email.orEmpty(),
        firstName.orEmpty(),
        lastName.orEmpty(),
    )
}
