/*
 * Composes the metrics tab as a pull-to-refresh wrapper around ProfileMetricsLayout, with the
 * spinner driven by a remembered flag. A pull sets the flag and asks the view model to reload for
 * the selected range, and the layout's callback opens the performance metrics classes screen.
 */
package com.weldaza.fma.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.feature.profile.presentation.metrics.compose.ProfileMetricsLayout
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

internal class ProfileMetricsFragmentOnCreateViewClosure1x1(
    private val fragment: ProfileMetricsFragment,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Remembered so the flag survives recomposition; it starts false, so no spinner shows on
        // first display.
        var refreshing by remember {
            mutableStateOf(false)
        }
        // Rebuilt from the flag on each composition, so flipping it to true shows the indicator on
        // the next pass.
        val swipeRefreshState = rememberSwipeRefreshState(refreshing)
        // selectedRange() is read when the pull happens, so the reload uses the range chosen at
        // that moment.
        val onRefreshFactory: () -> Unit =
            {
                refreshing = true
                fragment.viewModel.refresh(true, fragment.viewModel.selectedRange())
            }
        // Stable tag that UI tests use to find the refresh container.
        val modifier = Modifier.Companion.testTag("refresh_call_on_metrics_tab")
        SwipeRefresh(
            swipeRefreshState,
            onRefreshFactory,
            modifier,
        ) {
            // Composing the content again ends the refresh indicator
            refreshing = false
            ProfileMetricsLayout(fragment.viewModel) {
                fragment.findNavController().navigate(
                    ProfileFragmentDirections.toPerformanceMetricsClassesActivity(null),
                )
            }
        }
    }
}
