/*
 * Composable top bar for the promos pager. It shows the view model's group name as its title and
 * passes a back action bound to the same activity.
 */
package com.weldaza.fma.feature.home.presentation

import androidx.compose.runtime.Composable
import com.weldaza.fma.feature.home.presentation.composables.promoPagerToolbar

/** Top bar of the promos pager screen. */
internal class PromosPagerActivityOnCreateClosure1x1x1(
    private val activity: PromosPagerActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        promoPagerToolbar(
            title = activity.viewModel.groupName.value,
            backAction = PromosPagerActivityOnCreateClosure1x1x1x1(activity),
        )
    }
}
