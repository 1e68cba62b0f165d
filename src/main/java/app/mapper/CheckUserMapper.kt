/*
 * Turns a remote CheckUser into a CheckUserEntity for one owner, mapping its settings and its
 * version-state string.
 */
package app.mapper

import app.model2.CheckUserEntity
import app.model2.WapGlobalSettings2
import com.weldaza.fma.core.data.remote.model.CheckUser
import com.weldaza.fma.core.domain.WapVersionStateEntity

internal fun CheckUser.toWapState(ownerId: Int): CheckUserEntity {
    // Without settings, the default WapGlobalSettings2 still carries ownerId.
    val finalSettings = settings?.toWapSettings(ownerId) ?: WapGlobalSettings2(ownerId = ownerId)

    // Matching is case-sensitive, so null, "Obsolete" or any other string counts as active.
    val versionEnum = when (versionState) {
        "obsolete" -> WapVersionStateEntity.VERSION_OBSOLETE
        "deprecated" -> WapVersionStateEntity.VERSION_DEPRECATED
        else -> WapVersionStateEntity.VERSION_ACTIVE
    }

    return CheckUserEntity(
        ownerId = ownerId,
        isEnabled = enabled,
        versionState = versionEnum,
        settings = finalSettings
    )
}
