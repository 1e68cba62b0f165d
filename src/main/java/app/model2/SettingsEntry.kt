/*
 * Models a settings row as either an auto-pay entry for a gym or one of a gym's site categories
 * with its program type.
 */
package app.model2

sealed class SettingsEntry {
    data class AutoPayEntry(val gymId: Long) : SettingsEntry()
    data class SiteCategoryEntry(val id: Long, val gymId: Long, val name: String, val type: com.mindbodyonline.domain.ProgramType) : SettingsEntry()
}
