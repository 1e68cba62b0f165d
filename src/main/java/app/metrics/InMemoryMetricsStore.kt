package app.metrics

import metricsmodel.VisitMetrics

class InMemoryMetricsStore(
    private val metricsList: MutableList<VisitMetrics> = mutableListOf()
) : MetricsStore {
    override fun replaceMetrics(metricsList: List<VisitMetrics>) {
        this.metricsList.clear()
        this.metricsList.addAll(metricsList)
    }

    override fun getMetrics(): List<VisitMetrics> = metricsList.toList()
}
