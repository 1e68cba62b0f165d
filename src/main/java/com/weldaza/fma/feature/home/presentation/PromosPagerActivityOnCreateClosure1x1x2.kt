/*
 * Composable body of the promos pager. It passes the activity's region and the view model's groups
 * and selected index to PromoPager, and draws each page with PromoItem using that same region.
 */
package com.weldaza.fma.feature.home.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.weldaza.fma.feature.home.presentation.composables.PromoItem
import com.weldaza.fma.feature.home.presentation.composables.PromoPager

/** Content of the promos pager screen. */
internal class PromosPagerActivityOnCreateClosure1x1x2(
    private val activity: PromosPagerActivity,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        PromoPager(
            region = activity.navArgs.region,
            groups = activity.viewModel.groups.value,
            selectedIndex = activity.viewModel.selectedIndex.value,
            onNavigateToIndex = { activity.viewModel.selectGroup(it) },
            onPageChanged = PromosPagerActivityOnCreateClosure1x1x2x2(activity),
        ) { promos, promoState, onPause ->
            PromoItem(activity.navArgs.region, promos, promoState, onPause)
        }
    }
}
