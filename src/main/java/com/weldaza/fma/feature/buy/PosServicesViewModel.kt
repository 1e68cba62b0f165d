/*
 * Maps a picked catalog item to the next step by checking the subscriber client's required info,
 * and publishes that step on selectionState. The item is remembered, so reselectCurrentItem can
 * run the same checks again for it.
 */
package com.weldaza.fma.feature.buy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import buy.PosServicesAction
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import kotlinx.coroutines.launch

/**
 * Decides what happens after a catalog item is picked: checkout, or first completing the profile or billing info.
 */
class PosServicesViewModel(
    private val hasSubClientRequiredInfo: GetSubscriberClientHasRequiredInfo,
) : ViewModel() {

    private val mutableSelectionState = MutableLiveData<PosServicesAction>()
    val selectionState: LiveData<PosServicesAction> = mutableSelectionState

    private var currentItem: CatalogItemOrPackageContainer? = null

    fun onItemSelected(item: CatalogItemOrPackageContainer) {
        // Stored before the lookup, so reselecting works even after this check failed.
        currentItem = item
        viewModelScope.launch {
            mutableSelectionState.value = try {
                val requiredInfo = hasSubClientRequiredInfo()
                // The first match wins. Profile creation comes first, then required fields.
                // Contract packages then go to billing info or contract details. Other items go to
                // checkout with or without stored billing. A contract package never reaches
                // CheckoutWithPayment or Checkout.
                when {
                    requiredInfo.shouldCreateProfile -> PosServicesAction.CompleteProfile(requiredInfo.canCreateProfile)
                    requiredInfo.needsRequiredFields -> PosServicesAction.MissingRequiredFields
                    item.`package`?.isContract == true && requiredInfo.needsBillingInfo -> PosServicesAction.MissingBillingInfo
                    item.`package`?.isContract == true -> PosServicesAction.ContractDetails(item)
                    requiredInfo.hasBillingInfo -> PosServicesAction.CheckoutWithPayment(item)
                    else -> PosServicesAction.Checkout(item)
                }
            } catch (error: Exception) {
                // Any failure of the lookup gives ShowError.
                PosServicesAction.ShowError
            }
        }
    }

    /**
     * Runs the checks again for the last picked item, after the profile or billing info was updated.
     */
    fun reselectCurrentItem() {
        currentItem?.let(::onItemSelected)
    }
}
