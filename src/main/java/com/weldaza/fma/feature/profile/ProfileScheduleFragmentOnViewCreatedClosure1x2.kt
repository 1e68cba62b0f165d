/*
 * Switches the schedule list and pull-to-refresh spinner on a loading flag: while loading, the
 * list leaves the layout and the spinner shows.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import app.binding.FragmentProfileScheduleBinding

internal class ProfileScheduleFragmentOnViewCreatedClosure1x2(
    private val binding: FragmentProfileScheduleBinding
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        binding.scheduleList.visibility = if (!loading) View.VISIBLE else View.GONE
        binding.swipeRefresh.isRefreshing = loading
    }
}
