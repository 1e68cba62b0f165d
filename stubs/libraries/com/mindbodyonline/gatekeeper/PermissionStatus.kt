// Stands in for Mindbody's gatekeeper permission library (com.mindbodyonline.gatekeeper), written from this app's callers.
package com.mindbodyonline.gatekeeper

sealed class PermissionStatus {
    abstract val permission: String

    data class GrantedStatus(override val permission: String) : PermissionStatus()

    /** Denied, and the system will still show the prompt again. */
    data class DeniedStatus(override val permission: String) : PermissionStatus()

    /** Denied permanently ("don't ask again"): only the app settings can grant it now. */
    data class BlockedStatus(override val permission: String) : PermissionStatus()
}
