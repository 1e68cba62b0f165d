package app.model2

sealed class SettingsEntry {
    data class AutoPay(val gymId: Long) : SettingsEntry()
    data class SiteCategory(val id: Long, val gymId: Long, val name: String, val type: com.mindbodyonline.domain.ProgramType) : SettingsEntry()
}
