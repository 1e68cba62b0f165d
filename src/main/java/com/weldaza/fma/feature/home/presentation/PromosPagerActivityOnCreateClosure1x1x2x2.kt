package com.weldaza.fma.feature.home.presentation

/** Called when the pager settles on a group page: selects that group, which names the toolbar after it. */
internal class PromosPagerActivityOnCreateClosure1x1x2x2(
    private val activity: PromosPagerActivity,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        activity.viewModel.groups.value.getOrNull(page)?.let { activity.viewModel.selectGroup(it.id) }
    }
}
