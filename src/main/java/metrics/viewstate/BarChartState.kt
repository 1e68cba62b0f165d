/*
 * UI state of one bar chart: values with labels and thresholds, optional string and drawable
 * resources, and the graph type.
 */
package metrics.viewstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.weldaza.fma.feature.profile.presentation.metrics.PerformanceMetricsGraphType

data class BarChartState(
    val values: List<Long> = emptyList(),
    val labels: List<String> = emptyList(),
    val thresholds: List<Float> = emptyList(),
    @StringRes val titleRes: Int? = null,
    @StringRes val subtitleRes: Int? = null,
    @StringRes val contentDescriptionRes: Int? = null,
    @StringRes val barContentDescriptionRes: Int? = null,
    val graphType: PerformanceMetricsGraphType? = null,
    @DrawableRes val iconRes: Int? = null,
) {
    /**
     * empty() is the all-default state, with no values, labels or thresholds and every resource
     * set to null.
     */
    companion object {
        fun empty(): BarChartState = BarChartState()
    }
}
