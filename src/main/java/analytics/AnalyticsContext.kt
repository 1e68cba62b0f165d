/*
 * Gives the analytics context name, which current() always reports as authentication.
 */
package analytics

object AnalyticsContext {

    class Context(private val contextName: String) {
        fun name(): String = contextName
    }

    fun current(): Context = Context("authentication")
}
