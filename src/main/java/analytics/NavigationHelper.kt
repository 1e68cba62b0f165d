/*
 * Source strings for schedule navigation, one for the subscribed schedule and one default.
 */
package analytics

object NavigationHelper {
    fun subscribedSource(): String = "subscribed-schedule"

    fun defaultSource(): String = "schedule"
}
