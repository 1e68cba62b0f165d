/*
 * Wraps analytics action names; select() builds a new select action on each call.
 */
package analytics

object EventActions {

    class Action(private val name: String) {
        fun value(): String = name
    }

    fun select(): Action = Action("select")
}
