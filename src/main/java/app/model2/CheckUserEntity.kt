/*
 * Bundles the owner id, enabled flag, version state and global settings into one value.
 */
package app.model2

import com.weldaza.fma.core.domain.WapVersionStateEntity

data class CheckUserEntity(
    val ownerId: Int,
    val isEnabled: Boolean,
    val versionState: WapVersionStateEntity,
    val settings: WapGlobalSettings2,
)
