/*
 * Observer for the tab list result. On success it reveals the tab strip and pager and hides the
 * empty view. It then either shows the empty state or attaches a selection listener and builds the
 * tabs. On error it hands the error to the fragment, and other result kinds do nothing.
 */
package com.weldaza.fma.feature.book

import androidx.core.view.isVisible
import app.binding.BookFragmentBinding
import com.weldaza.fma.core.functional.Result
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.functions.Function1
import app.model2.Tab

// Tab result observer
internal class BookFragmentOnViewCreatedClosure1x5(
    private val binding: BookFragmentBinding,
    private val fragment: BookFragment
) : Function1<Result<List<Tab>>, Unit> {
    override fun invoke(result: Result<List<Tab>>) {
        when (result) {
            is Result.Success -> {
                binding.tabLayout.isVisible = true
                binding.tabViewPager.isVisible = true
                with(binding.emptyViewContainer) {
                    root.isVisible = false
                }
                // An empty list shows the empty state only if the view model does not already mark
                // it as shown, and a null flag counts as not shown.
                if (result.value.isEmpty()) {
                    if (fragment.bookViewModel.isEmptyStateShown.value != true) fragment.showEmptyState()
                } else {
                    // The tab strip appears only with two or more tabs. For example, one tab hides
                    // the strip while the pager stays visible.
                    binding.tabLayout.isVisible = result.value.size > 1
                    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            // The previous selection is cleared before content is refreshed for
                            // the newly selected tab.
                            fragment.clearTabSelection()
                            fragment.updateTabContent()
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {}

                        override fun onTabReselected(tab: TabLayout.Tab) {}
                    })
                    fragment.setupTabs(result.value)
                }
            }
            is Result.Error -> {
                fragment.showError(result.error)
            }
            else -> {}
        }
    }
}
