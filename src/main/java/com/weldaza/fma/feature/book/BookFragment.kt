/*
 * Hosts the booking screen: a ComposeView toolbar added as the root's first child, and a
 * ViewPager2 of schedule tabs linked to a TabLayout through a TabLayoutMediator. onViewCreated
 * builds the adapter, observes BookViewModel's loading, tabs and staff with the view lifecycle,
 * and starts the tab and staff loads. Filter selections live in the activity-shared
 * BookFilterViewModel, and the filter count reaches BookViewModel through setFilterCount.
 * onDestroyView clears the binding, adapter and mediator, after which the methods that use the
 * binding return without doing anything.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsScope
import app.binding.BookFragmentBinding
import app.model2.Tab
import app.schedule.ScheduleTabsAdapter
import app.booking2.tabTitle
import com.google.android.material.tabs.TabLayoutMediator
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.weldaza.fma.feature.book.classes.BookClassesFragment
import com.weldaza.fma.feature.book.classes.BookFilterViewModel
import com.weldaza.fma.feature.book.classes.domain.interactor.IsBookTabClassesEnabled
import com.weldaza.fma.feature.location.QuickPickerDialogFragment
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import com.weldaza.fma.feature.location.util.showFilterPicker
import com.weldaza.fma.feature.location.util.showLocationQuickPicker
import com.weldaza.properrideshop.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookFragment : Fragment() {

    /**
     * Koin's viewModel() scopes this one to the fragment, while sharedViewModel() takes the other
     * two from the hosting activity, so every fragment of that activity sees the same location and
     * filter state.
     */
    internal val bookViewModel: BookViewModel by viewModel()
    internal val locationViewModel: LocationQuickPickerViewModel by sharedViewModel()
    internal val filterViewModel: BookFilterViewModel by sharedViewModel()
    private val isV2LocationSelectionEnabled: IsV2LocationSelectionEnabledInteractor by inject()
    private val isBookTabClassesEnabled: IsBookTabClassesEnabled by inject()

    private var binding: BookFragmentBinding? = null
    private var tabsAdapter: ScheduleTabsAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val bookBinding = BookFragmentBinding.inflate(inflater, container, false)
        binding = bookBinding
        bookBinding.root.addView(
            ComposeView(requireContext()).apply {
                val toolbarContent = BookFragmentOnViewCreatedClosure1x1x1(this@BookFragment)
                setContent { toolbarContent() }
            },
            0,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
        return bookBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bookBinding = binding ?: return

        val adapter = ScheduleTabsAdapter(this, isBookTabClassesEnabled(Unit))
        tabsAdapter = adapter
        bookBinding.tabViewPager.adapter = adapter
        // The mediator labels each position with the tabTitle of the adapter's Tab there, and sets
        // no text when tabAt gives null; attach() fills the TabLayout and keeps it in step with
        // the pager.
        tabLayoutMediator = TabLayoutMediator(bookBinding.tabLayout, bookBinding.tabViewPager) { tab, position ->
            tab.text = adapter.tabAt(position)?.tabTitle(requireContext())
        }.also { it.attach() }

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, and each
        // new view registers fresh ones here.
        bookViewModel.isLoading.observe(viewLifecycleOwner, BookFragmentOnViewCreatedClosure1x4(bookBinding)::invoke)
        bookViewModel.tabs.observe(viewLifecycleOwner, BookFragmentOnViewCreatedClosure1x5(bookBinding, this)::invoke)
        // The staff LiveData starts with an empty list, so the filter view model gets an empty
        // list at once and the fetched list later.
        bookViewModel.staff.observe(viewLifecycleOwner) { staff ->
            filterViewModel.classes = staff
        }
        bookBinding.emptyViewContainer.refreshButton.setOnClickListener {
            bookViewModel.fetchTabs(forceNetwork = true)
        }

        // fetchTabs cancels any load still running, so recreating the view restarts the load
        // instead of running two.
        bookViewModel.fetchTabs()
        bookViewModel.fetchStaff()
    }

    override fun onDestroyView() {
        // The mediator is detached while the TabLayout and pager still exist; the references are
        // then dropped so the fragment, which can outlive its view, holds no views.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        tabsAdapter = null
        binding = null
        super.onDestroyView()
    }

    fun onTabReselected() {
        binding?.tabViewPager?.currentItem = 0
    }

    internal fun onLocationClicked() {
        // The interactor picks between the newer picker bound to the shared location view model
        // and the older dialog fragment shown on the child fragment manager.
        if (isV2LocationSelectionEnabled(Unit)) {
            showLocationQuickPicker(locationViewModel)
        } else {
            QuickPickerDialogFragment.newInstance(AnalyticsScope.pickerRegion())
                .show(childFragmentManager, "BookFragment.QuickPickerDialogFragment")
        }
    }

    internal fun showFilterFromComposeToolbar() {
        // Only a classes page opens the filter picker; on any other page, or before the page
        // fragment exists, the call does nothing.
        val currentFragment = currentTabFragment() as? BookClassesFragment ?: return
        showFilterPicker(filterViewModel, BookFragmentShowFilterFromComposeToolbarClosure2x1(currentFragment, this)::invoke)
    }

    fun onFiltersCleared() {
        bookViewModel.setFilterCount(0, false)
    }

    internal fun showEmptyState() {
        val bookBinding = binding ?: return
        // Unlike showError, this also records the empty state in the view model; both hide the
        // tabs and show the refresh button.
        bookViewModel.setEmptyStateShown(true)
        bookBinding.tabLayout.isVisible = false
        bookBinding.tabViewPager.isVisible = false
        with(bookBinding.emptyViewContainer) {
            root.isVisible = true
            emptyHeader.setText(R.string.no_schedule_title)
            emptySubHeader.setText(R.string.no_schedule_message)
            emptyActionButton.isVisible = false
            refreshButton.isVisible = true
        }
    }

    internal fun clearTabSelection() {
        filterViewModel.resetFilters()
        bookViewModel.setFilterCount(0, false)
        bookViewModel.fetchStaff()
    }

    internal fun updateTabContent() {
        val position = binding?.tabViewPager?.currentItem ?: return
        val tab = tabsAdapter?.tabAt(position)
        // The count is kept only on a classes tab: three selected classes give 3 there and 0 on
        // any other tab.
        bookViewModel.setFilterCount(filterViewModel.selectedClasses.size, tab is Tab.ClassesTab)
    }

    internal fun setupTabs(tabs: List<Tab>) {
        bookViewModel.setEmptyStateShown(false)
        tabsAdapter?.setTabs(tabs)
    }

    internal fun showError(error: Throwable) {
        val bookBinding = binding ?: return
        bookBinding.tabLayout.isVisible = false
        bookBinding.tabViewPager.isVisible = false
        with(bookBinding.emptyViewContainer) {
            root.isVisible = true
            // A NoNetworkException gets the network-unavailable text and any other error the
            // generic one; the subheader is blanked so no earlier message stays.
            emptyHeader.setText(
                if (error is NoNetworkException) R.string.generic_error_message_network_unavailable
                else R.string.generic_error_message,
            )
            emptySubHeader.text = ""
            emptyActionButton.isVisible = false
            refreshButton.isVisible = true
        }
    }

    private fun currentTabFragment(): Fragment? {
        val position = binding?.tabViewPager?.currentItem ?: return null
        val itemId = tabsAdapter?.getItemId(position) ?: return null
        // Finds the page fragment in childFragmentManager under the tag "f" followed by the
        // adapter's item id, giving null when nothing is registered under that tag.
        return childFragmentManager.findFragmentByTag("f$itemId")
    }
}
