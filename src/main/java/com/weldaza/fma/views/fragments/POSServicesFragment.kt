/*
 * Hosts the "Buy" screen, which lists purchasable pricing in a RecyclerView, with a Compose header
 * and Compose empty and error states. The binding is inflated in onCreateView, and onViewCreated
 * builds the CheckoutPresenter from the injected POSViewModel, so the presenter exists before
 * onResume and onPause use it. onResume registers this fragment as the presenter's listener and,
 * when needed, starts onRefresh. That call either loads a class type, appointment or schedule
 * through updateContent, or loads the service category. The presenter then reports back through
 * onCategoryLoaded, posRequestFailed or showError, and each of these updates the list and the load
 * state.
 */
package com.weldaza.fma.views.fragments

import analytics.AnalyticsEvents
import analytics.AnalyticsScreens
import app.analytics.AnalyticsFeature
import app.analytics.BreadcrumbTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.Application
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.feature.book.presentation.viewmodel.POSViewModel
import com.weldaza.fma.feature.buy.compose.BookAndBuyHeaderView
import com.weldaza.fma.feature.common.composables.EmptyErrorView
import com.weldaza.fma.feature.common.composables.EmptyErrorType
import com.weldaza.fma.feature.common.composables.EmptyErrorViewState
import com.weldaza.fma.feature.common.navigation.setBackNavigationClickListener
import com.weldaza.fma.views.fragments.adapters.BaseListAdapter
import com.weldaza.fma.views.fragments.adapters.POSServicesAdapter
import com.weldaza.properrideshop.R
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import app.binding.FragmentPosServicesBinding
import header.HeaderFactory
import org.koin.java.KoinJavaComponent
import presenter.CheckoutPresenter
import app.booking.PurchaseEvent
import breadcrumbs.Region

class POSServicesFragment : POSServicesFragmentParentKt(),
    CheckoutPresenter.ViewDomainListener, BaseListAdapter.ItemClickListener<PurchaseEvent?> {
    private lateinit var viewDomain: CheckoutPresenter
    private lateinit var binding: FragmentPosServicesBinding

    private var adapter2: POSServicesAdapter? = null
    /**
     * Koin resolves the view model on the first `.value` access; `settings` stays null until the
     * view model has loaded.
     */
    private val viewModel2: Lazy<POSViewModel> = KoinJavaComponent.inject<POSViewModel>(POSViewModel::class.java)

    private fun onNavigationClick(v: View) {
        requireActivity().finish()
    }

    private fun setupAdapter() {
        // This reuses the parent's adapter if one is already attached. A new one is built only
        // when none exists and settings are loaded; otherwise adapter2 stays null and every later
        // `adapter2?.` call does nothing. The click listener is set again on each call.
        adapter2 = adapter as POSServicesAdapter?

        val settings = viewModel2.value.settings

        if (adapter2 == null && settings != null) {
            adapter2 = POSServicesAdapter(
                activity,
                Application.instance.credentialsManager,
                emptyList(),
                settings.autopayLabel,
                settings.nonAutopayLabel,
                settings.autopaySubheader,
                settings.nonAutopaySubheader,
                hasPurchasable(),
            )
            adapter = adapter2
        }

        adapter2?.setItemClickListener(this@POSServicesFragment)
    }

    private fun updateLoadingState(
        loading: Boolean,
        blockedVOD: Boolean,
        blockedLivestream: Boolean
    ) {
        // The parent's load state is applied before the refresh indicator changes, and
        // isLoadingMore is then set to false after every load result.
        applyLoadState(loading, blockedVOD, blockedLivestream)
        setRefreshing(loading)
        isLoadingMore = false
    }

    private fun updateContent() {
        // The header shows only when a class type, appointment or schedule is present.
        binding.headerView.visibility = if (hasPurchasable()) View.VISIBLE else View.GONE

        setupHeader()
        setupAdapter()

        adapter2?.setShowEmpty(false)

        val classTypeObj = getClassTypeObject()
        val appt = getAppointment()
        val schedule = getClassSchedule()

        // The precedence is class type, then appointment, then schedule. For example, if both a
        // class type and an appointment are set, only loadClassType runs. If none is set, nothing
        // is loaded here.
        if (classTypeObj != null) {
            viewDomain.loadClassType(classTypeObj)
        } else if (appt != null) {
            viewDomain.loadAppointment(appt)
        } else if (schedule != null) {
            viewDomain.loadClassSchedule(schedule)
        }
    }

    private fun setupHeader() {
        val classTypeObj = getClassTypeObject()
        val appt = getAppointment()
        val schedule = getClassSchedule()

        // The same precedence as updateContent applies, so the header matches what is loaded; with
        // all three null, the header content is left unset.
        val header = classTypeObj?.let {
            HeaderFactory.fromClassType(it, requireContext())
        } ?: appt?.let {
            HeaderFactory.fromAppointment(it, requireContext())
        } ?: schedule?.let {
            HeaderFactory.fromSchedule(it, requireContext())
        }

        header?.let {
            // The header composition is disposed when the view tree's lifecycle is destroyed, so
            // it does not outlive the fragment's view.
            binding.headerView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            binding.headerView.setContent { AppTheme { Column { BookAndBuyHeaderView(model = it) } } }
        }
    }

    private fun showComposeEmptyView(state: EmptyErrorViewState) {
        // Show state in the existing empty widget, but drive it with Compose.
        val emptyView = emptyView
        // The state is drawn only if the empty view is visible and is a ComposeView; otherwise the
        // call has no effect.
        if (emptyView != null && emptyView.visibility == View.VISIBLE) {
            (emptyView as? ComposeView)?.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent { EmptyErrorView(state = state) }
            }
        }
    }

    private fun hasPurchasable(): Boolean {
        return getClassTypeObject() != null || getAppointment() != null || getClassSchedule() != null
    }

    override fun onItemClick(item: PurchaseEvent?) {
        // Only PurchaseItem events start a purchase; a null item or any other event does nothing.
        when (item) {
            is PurchaseEvent.PurchaseItem -> purchaseItem(item.item)
            else -> { /* ignore other events */ }
        }
    }

    override fun addDividerDecoration(recyclerView: RecyclerView) {
        // No divider decoration for this list
    }

    override fun onLoadMore() {
        // Load-more reloads the same service category through the presenter.
        viewDomain.loadCategory(getServiceCategory())
    }

    override fun onLoadStateChanged(isLivestream: Boolean) {
        // This calls the parent's updateVisibility directly, which skips this class's override and
        // its "pricing isn't available" state, so only the blocked message is shown.
        super.updateVisibility()
        val message = getString(if (isLivestream) R.string.livestream_pricing_is_blocked else R.string.vod_pricing_is_blocked)
        showComposeEmptyView(
            EmptyErrorViewState(
                header = message,
                type = EmptyErrorType.EmptyErrorIcon,
            )
        )
    }

    override fun updateVisibility() {
        // The generic empty state is set after the parent has decided visibility, so it appears
        // only when the parent leaves the empty view visible.
        super.updateVisibility()
        val message = getString(R.string.pricing_isnt_available)
        val subtitle = getString(R.string.try_a_different_category)
        showComposeEmptyView(
            EmptyErrorViewState(
                header = message,
                type = EmptyErrorType.EmptyErrorIcon,
                subHeader = subtitle,
            )
        )
    }

    override fun shouldHideHeader(headerText: String): Boolean {
        return false
    }

    override fun onCategoryLoaded(
        category: ServiceCategory,
        catalogItems: List<CatalogItemOrPackageContainer>
    ) {
        // The adapter must exist before items are added. clear followed by addAll replaces the
        // list instead of appending to it.
        setupAdapter()
        adapter2?.clear()
        try {
            // If mapItems throws VODBlocked or LivestreamBlocked, nothing is added, so the list
            // stays empty and the matching blocked flag is passed on. Any other exception
            // propagates.
            adapter2?.addAll(viewModel2.value.mapItems(catalogItems))
            updateLoadingState(
                loading = false,
                blockedVOD = false,
                blockedLivestream = false
            )
        } catch (vod: POSViewModel.VODBlocked) {
            updateLoadingState(
                loading = false,
                blockedVOD = true,
                blockedLivestream = false
            )
        } catch (live: POSViewModel.LivestreamBlocked) {
            updateLoadingState(
                loading = false,
                blockedVOD = false,
                blockedLivestream = true
            )
        }
        // The timestamp is updated whether the items mapped or were blocked.
        updateTimestamp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPosServicesBinding.inflate(inflater)
        // A screen view is logged each time the view is created, with the region taken from the
        // transaction label.
        BreadcrumbTracker.logNamedScreenView(
            name = AnalyticsEvents.pos(),
            feature = AnalyticsFeature.CHECKOUT,
            region = Region.fromName(getTransactionLabel()),
            screen = AnalyticsScreens.pos(),
            additionalAttributes = null
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The presenter is paused with the fragment; onResume sets the listener again afterwards.
        viewDomain.pause()
    }

    override fun onRefresh() {
        // The loading state is shown first, and the presenter is then reset so that results from
        // the previous load do not mix with the new ones.
        updateLoadingState(
            loading = true,
            blockedVOD = false,
            blockedLivestream = false
        )

        // Reset the viewDomain state before reloading
        viewDomain.reset()

        if (hasPurchasable()) {
            updateContent()
        } else {
            viewDomain.loadCategory(getServiceCategory())
        }
    }

    override fun onResume() {
        super.onResume()

        viewDomain.setListener(this)

        val subscriptionRequired = isSubscriptionRequired()

        // A refresh runs only when a refresh is needed or a subscription is required. If settings
        // are not loaded yet, the refresh waits for the view model, because setupAdapter builds no
        // adapter without settings.
        if (needsRefresh() || subscriptionRequired) {
            viewDomain.reset()
            if (viewModel2.value.settings != null) {
                onRefresh()
            } else {
                viewModel2.value.whenLoaded {
                    onRefresh()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.toolbar.run {
            setTitle(R.string.buy)
            setBackNavigationClickListener { v ->
                onNavigationClick(v)
            }
        }

        // Initialize CheckoutPresenter (sets up listener in onResume)
        viewDomain = CheckoutPresenter(viewModel2.value)
    }

    override fun showError(throwable: Throwable?) {
        // The throwable is wrapped so that both failure paths share the same error UI.
        posRequestFailed(RuntimeException(throwable))
    }

    override fun posRequestFailed(requestException: Exception) {
        // Hide loading state before showing error
        updateLoadingState(loading = false, blockedVOD = false, blockedLivestream = false)
        applyLoadState(false, false, false)

        val headerText = getString(R.string.sorry_pricing_didnt_load)
        val retryLabel = getString(R.string.refresh)
        // The error state offers a retry button whose action runs onRefresh again.
        showComposeEmptyView(
            EmptyErrorViewState(
                header = headerText,
                type = EmptyErrorType.ErrorIcon,
                actionLabel = retryLabel,
                action = { onRefresh() },
            )
        )
    }

    override fun setLoading(loading: Boolean) {
        // This toggles the full-screen overlay, which is separate from the pull-to-refresh
        // indicator driven by setRefreshing.
        binding.loadingOverlay.loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
    }

    companion object
}
