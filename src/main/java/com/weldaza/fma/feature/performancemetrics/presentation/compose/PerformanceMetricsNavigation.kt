package com.weldaza.fma.feature.performancemetrics.presentation.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs

import t4.ClassActivityViewState

@Composable
fun PerformanceMetricsNavigation(
    performanceMetricsScreenArgs: PerformanceMetricsScreenArgs? = null,
    navigateBack: () -> Unit
) {
    val navController = rememberNavController()

    fun saveStateAndNavigate(classActivityViewState: ClassActivityViewState) {
        navController.currentBackStackEntry?.savedStateHandle?.apply {
            set(
                key = "saved_class_view_state",
                value = PerformanceMetricsScreenArgs(
                    classId = classActivityViewState.classId,
                    className = classActivityViewState.className,
                    startTime = classActivityViewState.startTime,
                    endTime = classActivityViewState.endTime,
                    instructorName = classActivityViewState.instructorName,
                    location = classActivityViewState.location,
                    capacity = classActivityViewState.capacity,
                    isBooked = classActivityViewState.isBooked
                )
            )
        }
        navController.navigate(StaffDetailArgs.WithArgs.Route)
    }

    val buildNavGraph: NavGraphBuilder.() -> Unit = {
        composable(StaffDetailArgs.NoArgs.Route) {
            ClassesActivityListScaffold(
                navigateBack = navigateBack,
                onClassSelected = { classActivityViewState ->
                    saveStateAndNavigate(classActivityViewState)
                }
            )
        }
        composable(StaffDetailArgs.WithArgs.Route) {
            // Args saved by the list screen take precedence over the ones passed in
            val savedArgs: PerformanceMetricsScreenArgs? =
                navController.previousBackStackEntry?.savedStateHandle?.get(
                    "saved_class_view_state"
                )

            (savedArgs ?: performanceMetricsScreenArgs)?.let {
                ClassActivityMetricsScaffold(
                    args = it,
                    navigateBack = navigateBack
                )
            }
        }
    }

    NavHost(
        navController = navController,
        startDestination = if (performanceMetricsScreenArgs == null) { StaffDetailArgs.NoArgs.Route } else { StaffDetailArgs.WithArgs.Route },
        builder = buildNavGraph
    )
}
