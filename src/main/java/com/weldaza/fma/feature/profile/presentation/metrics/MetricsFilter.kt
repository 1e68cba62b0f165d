/*
 * Three metrics time ranges, each carrying the string resource of its label. The metrics layout
 * uses declaration order as the tab index.
 */
package com.weldaza.fma.feature.profile.presentation.metrics

import androidx.annotation.StringRes
import com.weldaza.properrideshop.R

/**
 * Time range of the metrics summary.
 */
enum class MetricsFilter(@StringRes val labelRes: Int) {
    Daily(R.string.metrics_filter_daily),
    Weekly(R.string.metrics_filter_weekly),
    Monthly(R.string.metrics_filter_monthly),
}
