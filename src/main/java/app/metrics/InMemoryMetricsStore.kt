/*
 * Keeps metrics in a mutable list, and replaceMetrics swaps its whole content.
 */
package app.metrics

import metrics.entity.VisitMetrics

class InMemoryMetricsStore(
    private val metricsList: MutableList<VisitMetrics> = mutableListOf()
) : MetricsStore {
    override fun replaceMetrics(metricsList: List<VisitMetrics>) {
        this.metricsList.clear()
        this.metricsList.addAll(metricsList)
    }

    /**
     * Returns a copy, so later replacements don't alter it.
     */
    override fun getMetrics(): List<VisitMetrics> = metricsList.toList()
}
