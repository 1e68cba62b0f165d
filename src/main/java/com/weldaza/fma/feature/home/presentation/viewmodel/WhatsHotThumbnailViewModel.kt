/*
 * Holds one What's Hot entity and exposes its first promo's url as the thumbnail and its promo
 * group's name as the title. emitGroup sends the current promo group once, as an event a parent
 * can observe.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.weldaza.fma.core.domain.WapPromoGroupEntity
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import app.model2.HomeWhatsHotEntity

class WhatsHotThumbnailViewModel : ViewModel() {

    //region Private data
    private val entity = MutableLiveData<HomeWhatsHotEntity>()

    private val groupEvent = SingleEventMutableLiveData<WapPromoGroupEntity?>()
    //endregion

    //region Public data
    val group: LiveData<WapPromoGroupEntity?> = groupEvent
    val thumbnail: LiveData<String> = entity.map { it.firstPromo.url }
    val title: LiveData<String> = entity.map { it.promoGroup.name }
    //endregion

    //region Setters
    fun setEntity(entity: HomeWhatsHotEntity) {
        // The value lands later on the main thread, so emitGroup called right after this may still
        // see the previous entity.
        this.entity.postValue(entity)
    }

    fun emitGroup() {
        // Posts nothing when no entity has been applied yet.
        entity.value?.promoGroup?.let { groupEvent.postValue(it) }
    }
    //endregion
}
