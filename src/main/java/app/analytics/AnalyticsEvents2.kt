/*
 * Holds screen trackers built fresh on each call, wrapped event names and the current region;
 * instance, instance() and the object itself all give the same singleton.
 */
package app.analytics

/**
 * Screens, events and regions of the location picker, appointment scheduling and sign-in reported to analytics.
 */
object AnalyticsEvents2 {

    private class ScreenTracker(override val name: String, override val screen: String) : AnalyticsTracker

    class Event(private val name: String) {
        fun eventName(): String = name
    }

    class Region(val analyticsName: String)

    class AuthEvents {
        val tokenRefresh: String = "Token Refresh"
    }

    class LoginEvents {
        val login: String = "Login"
    }

    val instance: AnalyticsEvents2 get() = this

    val auth: AuthEvents = AuthEvents()

    @JvmStatic
    fun instance(): AnalyticsEvents2 = this

    /**
     * Builds a new LoginEvents on every call, whereas auth is created once and shared.
     */
    @JvmStatic
    fun getEvents(): LoginEvents = LoginEvents()

    fun category(): String = "startup"

    fun locationPickerTracker(): AnalyticsTracker = ScreenTracker("Location Picker", "location-picker-list")

    @JvmStatic
    fun mapItemTracker(): AnalyticsTracker = ScreenTracker("Location Picker", "location-picker-map")

    /**
     * getTracker and defaultTracker return the same strings but in distinct objects, since
     * ScreenTracker has no value equality.
     */
    @JvmStatic
    fun getTracker(): AnalyticsTracker = ScreenTracker("Location Quick Picker", "location-quick-picker")

    @JvmStatic
    fun defaultTracker(): AnalyticsTracker = ScreenTracker("Location Quick Picker", "location-quick-picker")

    @JvmStatic
    fun gymList(): AnalyticsTracker = ScreenTracker("Gym List", "gym-list")

    @JvmStatic
    fun locationPicker(): AnalyticsTracker = ScreenTracker("Location Picker", "location-picker")

    @JvmStatic
    fun datePicker(): Event = Event("Date Picker")

    @JvmStatic
    fun screenViewed(): String = "Screen Viewed"

    /**
     * Reads AnalyticsScope.currentRegion at call time, so a later change of region shows only in
     * Regions built afterwards.
     */
    @JvmStatic
    fun currentRegion(): Region = Region(AnalyticsScope.currentRegion)
}
