package permissions

import com.mindbodyonline.gatekeeper.permissionWithRationale

object PermissionRequests {
    /** A request for [permission], explained by [rationale] when the system asks for one. */
    @JvmStatic
    fun create(permission: String, rationale: String): Pair<String, String?> = permissionWithRationale(permission, rationale)

    @JvmStatic
    fun withRationale(permission: String, rationale: String): Pair<String, String?> = permissionWithRationale(permission, rationale)
}
