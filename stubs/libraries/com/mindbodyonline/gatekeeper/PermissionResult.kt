// Stands in for Mindbody's gatekeeper permission library (com.mindbodyonline.gatekeeper), written from this app's callers.
package com.mindbodyonline.gatekeeper

data class PermissionResult(
    val permission: String,
    val status: PermissionStatus,
) {
    val result: PermissionStatus get() = status

    fun permissionName(): String = permission

    fun resultFor(): String = permission

    fun status(): PermissionStatus = status
}
