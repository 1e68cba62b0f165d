/*
 * Analytics action names, some as constants and some as static functions for Java callers;
 * LOGOUT() and logout() return the same string.
 */
package app.analytics

object ActionName {
    /**
     * Constants are fixed at compile time and copied into their callers; the functions below are
     * called at run time.
     */
    const val TAP = "Tap"
    const val CHECKOUT = "Checkout"
    const val autocompleteSelect = "Autocomplete Select"
    const val gymSelect = "Gym Select"
    const val refreshAccessToken = "Refresh Access Token"

    @JvmStatic fun LOGOUT(): String = "Logout"
    @JvmStatic fun logout(): String = "Logout"
    @JvmStatic fun fallbackAction(): String = "Fallback"
    @JvmStatic fun favoriteLocationSelected(): String = "Favorite Location Selected"
    @JvmStatic fun locationSelected(): String = "Location Selected"
    @JvmStatic fun getAction(): String = "Login"
    @JvmStatic fun initialization(): String = "Initialization"
    @JvmStatic fun late(): String = "Late Cancel"
    @JvmStatic fun requestAction(): String = "Request"
    @JvmStatic fun select(): String = "Select"
    @JvmStatic fun standard(): String = "Standard"
}
