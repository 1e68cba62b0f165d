/*
 * Sends breadcrumb and feature events to New Relic as breadcrumbs, passing a HashMap copy of their
 * attributes.
 */
package eventtracking

import analytics.FeatureEvent
import breadcrumbs.BreadcrumbEvent
import com.newrelic.agent.android.NewRelic
import eventlog.EventLogger
import eventlog.LogEvent

class EventTracker : EventLogger {
    override fun isLoggable(log: LogEvent): Boolean = log is BreadcrumbEvent || log is FeatureEvent

    override fun log(log: LogEvent) {
        NewRelic.recordBreadcrumb(log.name, HashMap<String, Any>(log.attributes))
    }
}
