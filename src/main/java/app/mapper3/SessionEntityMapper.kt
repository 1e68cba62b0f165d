package app.mapper3

import com.weldaza.fma.core.data.cache.entities.CachedServiceCategory
import app.model2.SettingsEntry

/**
 * There is no else branch: every SettingsEntry kind is handled, so adding a kind stops this from
 * compiling. type is stored by its name.
 */
internal fun SettingsEntry.toSessionEntity(): CachedServiceCategory {
    return when (this) {
        // The auto-pay entry has no category id of its own and is stored under the fixed id -99
        is SettingsEntry.AutoPayEntry -> CachedServiceCategory(
            categoryId = -99,
            gymId = this.gymId,
            type = "",
            name = ""
        )

        is SettingsEntry.SiteCategoryEntry -> CachedServiceCategory(
            categoryId = this.id,
            gymId = this.gymId,
            type = this.type.name,
            name = this.name
        )
    }
}
