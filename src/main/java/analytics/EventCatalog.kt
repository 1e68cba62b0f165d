/*
 * Wraps analytics event names; logoutEvent() builds a new logout event on each call.
 */
package analytics

object EventCatalog {

    class Event(private val name: String) {
        fun eventName(): String = name
    }

    fun logoutEvent(): Event = Event("logout")
}
