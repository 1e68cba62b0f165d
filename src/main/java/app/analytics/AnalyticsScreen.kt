/*
 * Display names of the home, book tab and buy screens for analytics.
 */
package app.analytics

enum class AnalyticsScreen(val screen: String) {
    HOME("Home"),
    BOOK_TAB("Book Tab"),
    BUY("Buy"),
}
