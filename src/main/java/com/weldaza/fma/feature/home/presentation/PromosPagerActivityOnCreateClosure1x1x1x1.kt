package com.weldaza.fma.feature.home.presentation

/** Back action of the promos pager toolbar: closes the screen. */
internal class PromosPagerActivityOnCreateClosure1x1x1x1(
    private val activity: PromosPagerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
