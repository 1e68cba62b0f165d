/*
 * Immutable data for one user row; profileImageUrl may be null, and isSelected controls the
 * selection icon.
 */
package com.weldaza.fma.feature.renmelix.presentation

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

data class UserIdentityState(
    val userId: IdentityUserId,
    val firstName: String,
    val fullName: String,
    val initials: String,
    val profileImageUrl: String?,
    val isRelated: Boolean,
    val isSelected: Boolean,
)
