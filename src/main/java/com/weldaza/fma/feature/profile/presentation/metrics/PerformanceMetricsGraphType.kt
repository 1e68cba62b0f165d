/*
 * Names the two performance metrics graph types, BPM and RPM.
 */
package com.weldaza.fma.feature.profile.presentation.metrics

enum class PerformanceMetricsGraphType {
    BPM,
    RPM,
}
