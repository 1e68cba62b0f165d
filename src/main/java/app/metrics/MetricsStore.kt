package app.metrics

import metricsmodel.VisitMetrics

interface MetricsStore {
    fun replaceMetrics(metricsList: List<VisitMetrics>)
    fun getMetrics(): List<VisitMetrics>
}
