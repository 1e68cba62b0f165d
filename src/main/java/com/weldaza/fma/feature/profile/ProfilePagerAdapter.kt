/*
 * Supplies the profile tabs to a ViewPager2. Titles and fragments are built in parallel lists, and
 * a position indexes both. The metrics tab is added only when metrics are enabled.
 */
package com.weldaza.fma.feature.profile

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weldaza.properrideshop.R

class ProfilePagerAdapter(
    context: Context,
    deepLinkDataUri: Uri?,
    fragment: Fragment,
    enableMetrics: Boolean,
) : FragmentStateAdapter(fragment) {

    /**
     * Keep this order identical to the fragments list. For example, with metrics on, position 1 is
     * Metrics; with metrics off, position 1 is Passes.
     */
    private val titles = mutableListOf<String>().apply {
        add(context.getString(R.string.profile_tab_schedule))
        if (enableMetrics) {
            add(context.getString(R.string.profile_tab_metrics))
        }
        add(context.getString(R.string.profile_tab_passes))
        add(context.getString(R.string.profile_tab_wallet))
    }

    private val fragments = mutableListOf<Fragment>().apply {
        add(ProfileScheduleFragment.newInstance(deepLinkDataUri))
        if (enableMetrics) {
            add(ProfileMetricsFragment.newInstance())
        }
        add(ProfilePassesFragment.create())
        add(ProfileWalletFragment.newInstance())
    }

    fun getPageTitle(position: Int): String? = titles.getOrNull(position)

    /**
     * Returns a fragment created up front instead of a new one, and throws for a position past the
     * list.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
