/*
 * Carries a logout's reason and source, plus an afterLogout callback that defaults to a no-op.
 */
package com.weldaza.fma.feature.profile.domain.param

import app.model2.UserLogoutEvent

data class LogoutUserParam(
    val reason: LogoutReason,
    val logoutSource: UserLogoutEvent.LogoutSource,
    val afterLogout: () -> Unit = {}
)
