/*
 * Gson-mapped result of a user check: an enabled flag, a message, the studio name, global settings
 * and a version state string. The helper methods classify that version state.
 */
package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.model.WapGlobalSettings
import com.google.gson.annotations.SerializedName

data class CheckUser(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("studio_name")
    var studioName: String? = null,
    @SerializedName("version_state")
    val versionState: String? = null,
    @SerializedName("settings")
    var settings: WapGlobalSettings? = null
) {

    companion object {
        const val VERSION_ACTIVE = "active"
        const val VERSION_OBSOLETE = "obsolete"
        const val VERSION_DEPRECATED = "deprecated"
    }

    /**
     * A null versionState is compared as an empty string, so each of the three checks returns
     * false for it. The comparison ignores case, so "ACTIVE" counts as active.
     */
    fun isVersionActive(): Boolean = VERSION_ACTIVE.equals(versionState ?: "", ignoreCase = true)
    fun isVersionDeprecated(): Boolean =
        VERSION_DEPRECATED.equals(versionState ?: "", ignoreCase = true)

    fun isVersionObsolete(): Boolean =
        VERSION_OBSOLETE.equals(versionState ?: "", ignoreCase = true)
}
