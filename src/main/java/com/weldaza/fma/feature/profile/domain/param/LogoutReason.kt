/*
 * A closed set of three singleton logout reasons that callers can match on exhaustively.
 */
package com.weldaza.fma.feature.profile.domain.param

sealed class LogoutReason {
    object UserInitiated : LogoutReason()
    object SoftLogout : LogoutReason()
    object ForceLogout : LogoutReason()
}
