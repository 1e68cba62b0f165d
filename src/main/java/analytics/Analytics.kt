/*
 * Fans analytics events out to the registered trackers. Every event sent before start() waits in a
 * queue, and start() replays that queue in arrival order.
 */
package analytics

import breadcrumbs.BreadcrumbEvent
import eventlog.EventLogger
import eventlog.LogEvent
import java.util.concurrent.CopyOnWriteArrayList

object Analytics {

    private val trackers = CopyOnWriteArrayList<EventLogger>()

    @Volatile
    private var started = false

    private val pending = CopyOnWriteArrayList<LogEvent>()

    @JvmStatic
    fun start() {
        started = true
        val queued = pending.toList()
        pending.clear()
        queued.forEach { send(it) }
    }

    @JvmStatic
    fun addTracker(tracker: EventLogger) {
        trackers.addIfAbsent(tracker)
    }

    @JvmStatic
    fun send(event: LogEvent) {
        if (!started) {
            pending.add(event)
            return
        }
        // Each tracker decides per event through isLoggable; with no trackers added, nothing is
        // logged.
        trackers.filter { it.isLoggable(event) }.forEach { it.log(event) }
    }

    @JvmStatic
    fun logBreadcrumbEvent(event: BreadcrumbEvent) = send(event)
}
