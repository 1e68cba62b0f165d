package com.weldaza.fma.feature.performancemetrics.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.performancemetrics.presentation.compose.PerformanceMetricsNavigation
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs

/** Shows the metrics of the visit in its "performanceMetricsScreenArgs" extra, or the list of visits with metrics without one. */
open class PerformanceMetricsActivity : BmaAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = IntentCompat.getParcelableExtra(intent, "performanceMetricsScreenArgs", PerformanceMetricsScreenArgs::class.java)
        setContent { AppTheme { PerformanceMetricsNavigation(args) { finish() } } }
    }
}

/** The list of the client's visits with metrics, each opening its metrics. */
class PerformanceMetricsClassesActivity : PerformanceMetricsActivity()
