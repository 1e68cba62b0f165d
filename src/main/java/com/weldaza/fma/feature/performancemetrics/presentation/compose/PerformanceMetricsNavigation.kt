/*
 * Hosts a two-screen flow for performance metrics: a list of class activities, and a metrics
 * screen for one class. Picking a class copies its view state into screen args, saves them on the
 * list's back stack entry, then navigates to the metrics screen. The metrics screen reads those
 * args from the previous back stack entry and falls back to the args passed in. Both screens get
 * the caller's navigateBack instead of popping this nav controller.
 */
package com.weldaza.fma.feature.performancemetrics.presentation.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs

import metrics.viewstate.ClassActivityViewState

@Composable
fun PerformanceMetricsNavigation(
    performanceMetricsScreenArgs: PerformanceMetricsScreenArgs? = null,
    navigateBack: () -> Unit
) {
    val navController = rememberNavController()

    fun saveStateAndNavigate(classActivityViewState: ClassActivityViewState) {
        // The args must be saved before navigate, while the list is still the current entry,
        // because after navigating it becomes the previous entry that the metrics screen reads. If
        // there is no current entry, nothing is saved, but navigation still happens.
        navController.currentBackStackEntry?.savedStateHandle?.apply {
            set(
                key = "saved_class_view_state",
                value = PerformanceMetricsScreenArgs(
                    siteId = classActivityViewState.siteId,
                    visitId = classActivityViewState.visitId,
                    classNameDuringVisit = classActivityViewState.className,
                    displayDate = classActivityViewState.classDate,
                    displayTime = classActivityViewState.classTime,
                    displayDurationInMinutes = classActivityViewState.classDuration,
                    durationDescription = classActivityViewState.classDurationDescription,
                    activityRecord = classActivityViewState.activityEntity
                )
            )
        }
        navController.navigate(PerformanceMetricsRoutes.CLASS_METRICS)
    }

    val buildNavGraph: NavGraphBuilder.() -> Unit = {
        composable(PerformanceMetricsRoutes.CLASSES_LIST) {
            ClassesActivityListScaffold(
                navigateBack = navigateBack,
                onClassSelected = { classActivityViewState ->
                    saveStateAndNavigate(classActivityViewState)
                }
            )
        }
        composable(PerformanceMetricsRoutes.CLASS_METRICS) {
            // Args saved by the list screen take precedence over the ones passed in
            val savedArgs: PerformanceMetricsScreenArgs? =
                navController.previousBackStackEntry?.savedStateHandle?.get(
                    "saved_class_view_state"
                )

            (savedArgs ?: performanceMetricsScreenArgs)?.let {
                // If there are neither saved nor passed-in args, this destination renders nothing.
                ClassActivityMetricsScaffold(
                    args = it,
                    navigateBack = navigateBack
                )
            }
        }
    }

    // With args passed in, the flow starts on the metrics screen. That screen has no previous
    // entry, so the passed-in args are used.
    NavHost(
        navController = navController,
        startDestination = if (performanceMetricsScreenArgs == null) { PerformanceMetricsRoutes.CLASSES_LIST } else { PerformanceMetricsRoutes.CLASS_METRICS },
        builder = buildNavGraph
    )
}

/**
 * These strings are both the destination keys and the navigate targets, so each one must stay
 * unique.
 */
private object PerformanceMetricsRoutes {
    const val CLASSES_LIST = "performance_metrics_classes"
    const val CLASS_METRICS = "performance_metrics_class"
}
