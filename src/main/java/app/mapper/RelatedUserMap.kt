package app.mapper

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.mindbodyonline.android.api.identity.model.RelatedUser

fun RelatedUser.toProfile(): ProfileUser.RelatedUser2 {
    val name = name.orEmpty()
    val familyName = familyName.orEmpty()
    val identityUserId = IdentityUserId.orDefault(identityUserId?.let { IdentityUserId.from(it) })
    val relationship = relationship.orEmpty()
    return ProfileUser.RelatedUser2(identityUserId, name, familyName, relationship)
}

// region [RelatedUser] ext
fun List<RelatedUser>.toProfileDocuments(): List<ProfileUser.RelatedUser2> =
    map(RelatedUser::toProfile)
// endregion
