/*
 * Models a profile owner as one of two closed variants sharing id, email and names, so callers can
 * match exhaustively on PrimaryUser or RelatedUser.
 */
package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

sealed class ProfileUser(
    open val id: IdentityUserId,
    open val email: String,
    open val firstName: String,
    open val lastName: String
) {

    data class PrimaryUser(
        override val id: IdentityUserId,
        override val email: String,
        override val firstName: String,
        override val lastName: String
    ) : ProfileUser(id, email, firstName, lastName)

    /**
     * Adds a role string; email defaults to empty when omitted, so it may be blank.
     */
    data class RelatedUser(
        override val id: IdentityUserId,
        override val firstName: String,
        override val lastName: String,
        val role: String,
        override val email: String = "",
    ) : ProfileUser(id, email, firstName, lastName)
}
