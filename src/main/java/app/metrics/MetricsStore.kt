/*
 * Storage contract for replacing and reading the full visit metrics list.
 */
package app.metrics

import metrics.entity.VisitMetrics

interface MetricsStore {
    fun replaceMetrics(metricsList: List<VisitMetrics>)
    fun getMetrics(): List<VisitMetrics>
}
