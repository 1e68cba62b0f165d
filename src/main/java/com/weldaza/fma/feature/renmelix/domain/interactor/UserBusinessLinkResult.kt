/*
 * Holds a selected identity and its business link, which may be null when no link was found.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import com.weldaza.fma.feature.renmelix.domain.UserBusinessLink
import com.weldaza.fma.feature.profile.domain.ProfileUser

data class UserBusinessLinkResult(val identityInfo: ProfileUser, val businessLink: UserBusinessLink?)
