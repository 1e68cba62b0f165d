package com.weldaza.fma.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ProfileMetricsFragmentOnCreateViewClosure1x1(
    private val fragment: ProfileMetricsFragment,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    @Composable
    public override operator fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        var refreshing by remember {
            mutableStateOf(false)
        }
        val swipeRefreshState = rememberSwipeRefreshState(refreshing)
        val onRefreshFactory: () -> Unit =
            {
                refreshing = true
                fragment.viewModel.refresh(true, fragment.viewModel.selectedRange())
            }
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
                    ProfileFragmentDirections.actionToMetricsDetail(null),
                )
            }
        }
    }
}
