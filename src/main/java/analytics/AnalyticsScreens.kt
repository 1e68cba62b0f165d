/*
 * Screen names for analytics; the two logout screens come wrapped in a ScreenEvent built fresh on
 * each call, while the rest are plain strings.
 */
package analytics

object AnalyticsScreens {

    class ScreenEvent(private val name: String) {
        fun eventName(): String = name
    }

    fun appointments(): String = "appointments"

    fun pos(): String = "pos"

    fun screenName(): String = "categories"

    fun softLogout(): ScreenEvent = ScreenEvent("soft-logout")

    fun userInitiated(): ScreenEvent = ScreenEvent("user-initiated-logout")
}
