package com.weldaza.fma.feature.home.presentation

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

/** Promos pager screen: the toolbar over the pager of promo groups. */
internal class PromosPagerActivityOnCreateClosure1x1(
    private val activity: PromosPagerActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Scaffold(
            topBar = { PromosPagerActivityOnCreateClosure1x1x1(activity)() },
            content = { PromosPagerActivityOnCreateClosure1x1x2(activity)(it) },
        )
    }
}
