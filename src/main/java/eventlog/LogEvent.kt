/*
 * A named analytics event whose attribute map can still be changed after creation.
 */
package eventlog

interface LogEvent {
    val name: String

    val attributes: MutableMap<String, Any>
}
