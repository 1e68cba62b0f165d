/*
 * Backs the What's Hot row. setItems posts a list of entities, and each entity becomes its own
 * thumbnail view model. Each thumbnail's group event is forwarded into one shared promoGroup
 * event. On creation, the view model fetches location settings in its scope and posts the mapped
 * label.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.domain.WapPromoGroupEntity
import com.weldaza.fma.core.functional.SingleEventMediatorLiveData
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import kotlinx.coroutines.launch
import app.home.mapping.WhatsHotLabelMapper
import app.model2.HomeWhatsHotEntity

class WhatsHotViewModel(
    application: Application,
    private val getWapGlobalSettings: LocationInteractor,
) : ViewModel() {

    //region Private data
    private val items = MutableLiveData<List<HomeWhatsHotEntity>>()

    private val promoGroupEvent = SingleEventMediatorLiveData<WapPromoGroupEntity?>()
    //endregion

    //region Public data
    val promoGroup: LiveData<WapPromoGroupEntity?> = promoGroupEvent
    val label = MutableLiveData<String>()

    /**
     * This mapping runs only while promoViewModels has an active observer. Every newly posted list
     * builds fresh child view models.
     */
    val promoViewModels: LiveData<List<WhatsHotThumbnailViewModel>> = items.map { promos ->
        promos.map { promo ->
            WhatsHotThumbnailViewModel().apply {
                setEntity(promo)
                // Forward the group picked on this thumbnail to the shared event
                promoGroupEvent.addSource(group) {
                    // addSource callbacks run on the main thread, so setValue is valid here.
                    promoGroupEvent.setValue(it)
                }
            }
        }
    }
    //endregion

    init {
        viewModelScope.launch {
            // The label is posted only after fetchLocation returns; until then label holds no
            // value.
            val settings = getWapGlobalSettings.fetchLocation()
            label.postValue(
                WhatsHotLabelMapper.toDisplayTitle(
                    settings.whatsHotLabel,
                    application
                )
            )
        }
    }

    //region Setters
    fun setItems(items: List<HomeWhatsHotEntity>) {
        // The new list reaches the mapping later, on the main thread.
        this.items.postValue(items)
    }
    //endregion
}
