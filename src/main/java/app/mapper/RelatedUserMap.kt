/*
 * Maps identity-service related users to profile related users, singly or as a list in the same
 * order, replacing null text with empty strings.
 */
package app.mapper

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.mindbodyonline.android.api.identity.model.RelatedUser

fun RelatedUser.toProfile(): ProfileUser.RelatedUser {
    val name = name.orEmpty()
    val familyName = familyName.orEmpty()
    // A missing id becomes IdentityUserId.empty() rather than an id built from empty text.
    val identityUserId = identityUserId?.let { IdentityUserId(it) } ?: IdentityUserId.empty()
    val relationship = relationship.orEmpty()
    return ProfileUser.RelatedUser(identityUserId, name, familyName, relationship)
}

// region [RelatedUser] ext
fun List<RelatedUser>.toProfileDocuments(): List<ProfileUser.RelatedUser> =
    map(RelatedUser::toProfile)
// endregion
