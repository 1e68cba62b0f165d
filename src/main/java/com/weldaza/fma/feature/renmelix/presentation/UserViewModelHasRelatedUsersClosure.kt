/*
 * Reports whether a related-user list has at least one entry; null and empty lists both give
 * false.
 */
package com.weldaza.fma.feature.renmelix.presentation

import com.weldaza.fma.feature.profile.domain.ProfileUser

internal object UserViewModelHasRelatedUsersClosure : (List<ProfileUser.RelatedUser>?) -> Boolean {
    override fun invoke(list: List<ProfileUser.RelatedUser>?): Boolean = !list.isNullOrEmpty()
}
