/*
 * Accepts only events that carry an error-message attribute, and writes each one to the
 * Crashlytics log as one line: the event name, a colon, then that message.
 */
package errortracking

import breadcrumbs.AnalyticsKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eventlog.EventLogger
import eventlog.LogEvent

class ErrorTracker : EventLogger {
    override fun isLoggable(log: LogEvent): Boolean =
        log.attributes.containsKey(AnalyticsKey.ERROR_MESSAGE.key)

    override fun log(log: LogEvent) {
        FirebaseCrashlytics.getInstance().log("${log.name}: ${log.attributes[AnalyticsKey.ERROR_MESSAGE.key]}")
    }
}
