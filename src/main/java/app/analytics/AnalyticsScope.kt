/*
 * Keeps one mutable region string, read through many aliases, plus fixed region names exposed
 * under several screen-specific getters.
 */
package app.analytics

/**
 * Analytics regions: the part of the app an event comes from.
 * [currentRegion] is the region the user is in now; the other members name fixed regions.
 */
object AnalyticsScope {
    /**
     * Private, so callers reach regions only through the getters, e.g. categories(), defaultName()
     * and pickerRegion() all give buy.
     */
    private const val HOME = "home"
    private const val BOOK = "book"
    private const val BUY = "buy"
    private const val MORE = "more"
    private const val VIDEO = "video"
    private const val PROFILE = "profile"
    private const val GLOBAL = "global"
    private const val AUTHENTICATION = "authentication"

    /**
     * Starts as home; every alias below reads it at call time, so the next call of any of them
     * sees a new value.
     */
    @JvmStatic
    var currentRegion: String = HOME

    val instance: String get() = currentRegion
    val login: String get() = AUTHENTICATION

    @JvmStatic fun instance(): String = currentRegion
    @JvmStatic fun region(): String = currentRegion
    @JvmStatic fun getRegion(): String = currentRegion
    @JvmStatic fun current(): String = currentRegion
    @JvmStatic fun currentScope(): String = currentRegion
    @JvmStatic fun scope(): String = currentRegion
    @JvmStatic fun getScope(): String = currentRegion

    @JvmStatic fun home(): String = HOME
    @JvmStatic fun book(): String = BOOK
    @JvmStatic fun more(): String = MORE
    @JvmStatic fun categories(): String = BUY
    @JvmStatic fun video(): String = VIDEO
    @JvmStatic fun global(): String = GLOBAL

    @JvmStatic fun appointmentFilter(): String = BOOK
    @JvmStatic fun appointmentScreen(): String = BOOK

    /**
     * The only composed value: BUY plus a suffix gives buy-activity.
     */
    @JvmStatic fun activityName(): String = "$BUY-activity"
    @JvmStatic fun defaultName(): String = BUY
    @JvmStatic fun pickerRegion(): String = BUY

    @JvmStatic fun screenName(): String = MORE
    @JvmStatic fun moreScope(): String = MORE
    @JvmStatic fun logoutScope(): String = MORE

    /**
     * Signed-in and signed-out states map to different fixed regions: profile and authentication.
     */
    @JvmStatic fun loggedIn(): String = PROFILE
    @JvmStatic fun loggedOut(): String = AUTHENTICATION

    @JvmStatic fun name(): String = AUTHENTICATION
    @JvmStatic fun refreshName(): String = AUTHENTICATION
}
