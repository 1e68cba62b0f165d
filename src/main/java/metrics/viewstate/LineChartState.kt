/*
 * UI state of a line chart, with values, bpm thresholds, labels, and a min and a max. Unless
 * overridden, its titles, description and graph type are the bpm ones.
 */
package metrics.viewstate

import androidx.annotation.StringRes
import com.weldaza.fma.feature.profile.presentation.metrics.PerformanceMetricsGraphType
import com.weldaza.properrideshop.R

data class LineChartState(
    val values: List<Int> = emptyList(),
    val bpmThresholds: List<Float> = emptyList(),
    val labels: List<String> = emptyList(),
    val min: Int = 0,
    val max: Int = 0,
    @StringRes val stringRes: Int = R.string.bpm,
    @StringRes val subStringRes: Int = R.string.beats_per_minute,
    val graphType: PerformanceMetricsGraphType = PerformanceMetricsGraphType.BPM,
    @StringRes val contentDescriptionRes: Int = R.string.bpm_bar_chart_description,
)
