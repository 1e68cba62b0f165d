/*
 * Accepts every event and writes its name and attributes as a debug line under the "Analytics"
 * tag.
 */
package localtracking

import eventlog.EventLogger
import eventlog.LogEvent
import logging.Logger

class LocalTracker : EventLogger {
    override fun isLoggable(log: LogEvent): Boolean = true

    override fun log(log: LogEvent) {
        Logger.tag("Analytics").debug("${log.name} ${log.attributes}")
    }
}
