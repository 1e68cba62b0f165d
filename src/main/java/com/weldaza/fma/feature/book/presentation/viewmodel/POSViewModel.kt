package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.PurchaseEvent
import app.model2.WapLocationSettingsEntity
import com.google.gson.Gson
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.weldaza.fma.core.domain.ServiceSortOrder
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.renmelix.domain.interactor.GetEnrollmentSchedule
import java.math.BigDecimal
import kotlinx.coroutines.launch

/** The studio's pricing settings for the services list, and the list's rows: autopays and other pricing options under their headers. */
class POSViewModel(
    private val getEnrollmentSchedule: GetEnrollmentSchedule,
    private val getGymSettings: GetGymSettings,
    private val gson: Gson,
) : ViewModel() {

    /** Video pricing may not be sold here. */
    class VODBlocked : Exception()

    /** Live stream pricing may not be sold here. */
    class LivestreamBlocked : Exception()

    var settings: WapLocationSettingsEntity? = null
        private set

    private val onLoaded = mutableListOf<() -> Unit>()

    init {
        viewModelScope.launch {
            getGymSettings().collect { loaded ->
                settings = loaded
                onLoaded.toList().forEach { it() }
                onLoaded.clear()
            }
        }
    }

    /** Runs [action] once the settings have been loaded. */
    fun whenLoaded(action: () -> Unit) {
        if (settings != null) action() else onLoaded += action
    }

    /** The rows of the list: the autopays and the other pricing options, each under its header, in the studio's order. */
    fun mapItems(catalogItems: List<CatalogItemOrPackageContainer>): List<PurchaseEvent> {
        val currentSettings = settings ?: WapLocationSettingsEntity()
        val (autopays, others) = catalogItems
            .sortedWith(comparatorFor(currentSettings.servicesSortOrder))
            .partition { it.`package`?.isContract == true }
        val autopayRows = autopays.takeIf { it.isNotEmpty() }
            ?.let { listOf(PurchaseEvent.PurchaseStarted) + it.map { item -> PurchaseEvent.PurchaseItem(item) } }
            .orEmpty()
        val otherRows = others.takeIf { it.isNotEmpty() }
            ?.let { listOf(PurchaseEvent.PurchaseCancelled) + it.map { item -> PurchaseEvent.PurchaseItem(item) } }
            .orEmpty()
        return if (currentSettings.autopayFirst) autopayRows + otherRows else otherRows + autopayRows
    }

    private fun comparatorFor(sortOrder: ServiceSortOrder): Comparator<CatalogItemOrPackageContainer> = when (sortOrder) {
        ServiceSortOrder.ALPHABETICALLY -> compareBy { nameOf(it).lowercase() }
        ServiceSortOrder.PRICE_ASCENDING -> compareBy { priceOf(it) }
        ServiceSortOrder.PRICE_DESCENDING -> compareByDescending { priceOf(it) }
    }

    private fun nameOf(container: CatalogItemOrPackageContainer): String =
        container.item?.name ?: container.`package`?.name.orEmpty()

    private fun priceOf(container: CatalogItemOrPackageContainer): BigDecimal =
        container.item?.salePrice
            ?: container.`package`?.pricing?.let { if (container.`package`.isContract) it.autopayPrice else it.discountPrice }
            ?: BigDecimal.ZERO
}
