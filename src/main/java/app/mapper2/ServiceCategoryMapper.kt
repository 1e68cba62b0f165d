/*
 * Flattens a service category response into settings entries for one gym. Each non-livestream
 * category gives one entry, followed by an auto-pay entry when hasAutoPays is true.
 */
package app.mapper2

import app.model2.SettingsEntry
import com.weldaza.fma.core.data.remote.model.GetServiceCategoryResponse
import com.mindbodyonline.domain.ProgramType

internal fun GetServiceCategoryResponse.toServiceCategories(gymId: Long): List<SettingsEntry> {
    val entries = mutableListOf<SettingsEntry>()
    this.categories?.let {
        for (category in it) {
            // Categories flagged for either livestream kind are skipped, and a null flag counts as
            // not enabled.
            if (category.livestreamEnabled == true || category.mindbodyLivestreamEnabled == true) {
                continue
            }
            // A missing id becomes 0 and a missing name becomes empty. A missing type is read as
            // "other" by ProgramType.fromString.
            entries.add(
                SettingsEntry.SiteCategoryEntry(
                    id = category.id?.toLong() ?: 0,
                    gymId = gymId,
                    name = category.name ?: "",
                    type = ProgramType.fromString(category.type ?: "other")
                )
            )
        }
    }
    // Done after the loop, so the auto-pay entry comes last. This still runs when categories is
    // null, while a null hasAutoPays adds nothing.
    if (hasAutoPays == true) {
        entries.add(SettingsEntry.AutoPayEntry(gymId = gymId))
    }
    return entries
}

object ServiceCategoryMapper {
    fun toServiceCategories(response: GetServiceCategoryResponse, gymId: Long): List<SettingsEntry> = response.toServiceCategories(gymId)
}
