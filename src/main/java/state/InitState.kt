/*
 * Only Ready and Error carry data: Ready holds a user id that may be null plus the master location
 * id, and Error holds the failure. Every other outcome is a singleton.
 */
package state

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/**
 * Result of the application start-up steps; the splash and location screens route on it.
 */
sealed class InitState {
    object Idle : InitState()
    object Loading : InitState()
    /**
     * userId may be null while a master location is still known.
     */
    data class Ready(val userId: IdentityUserId?, val masterLocationId: Int) : InitState()
    object LoginRequired : InitState()
    data class Error(val error: Throwable) : InitState()
    object ServiceUnavailable : InitState()
    object Unconfigured : InitState()
    object Closed : InitState()
    object Blocked : InitState()
    object Maintenance : InitState()
    object Offline : InitState()
    object UpdateRequired : InitState()
    object StoreRequired : InitState()
    object Unsupported : InitState()
}
