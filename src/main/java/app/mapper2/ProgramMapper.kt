/*
 * Maps cached service categories to settings entries, and ProgramMapper only forwards to the
 * extension.
 */
package app.mapper2

import app.model2.SettingsEntry
import com.weldaza.fma.core.data.cache.entities.CachedServiceCategory
import com.mindbodyonline.domain.ProgramType

fun CachedServiceCategory.toProgram(): SettingsEntry {
    // Category id -99 yields an auto-pay entry holding just the gym id. Any other id becomes a
    // site category whose type is parsed by ProgramType.fromString.
    return if (categoryId == -99L) {
        SettingsEntry.AutoPayEntry(gymId)
    } else {
        SettingsEntry.SiteCategoryEntry(
            id = categoryId,
            gymId = gymId,
            name = name,
            type = ProgramType.fromString(type)
        )
    }
}

object ProgramMapper {
    fun toProgram(category: CachedServiceCategory): SettingsEntry = category.toProgram()
}
