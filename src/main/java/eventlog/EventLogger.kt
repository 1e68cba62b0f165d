/*
 * An event sink: isLoggable says whether it takes an event, and log records it.
 */
package eventlog

interface EventLogger {
    fun isLoggable(log: LogEvent): Boolean

    fun log(log: LogEvent)
}
