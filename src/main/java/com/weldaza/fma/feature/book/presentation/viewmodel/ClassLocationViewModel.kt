/*
 * Exposes the name of the most recently set location entity as LiveData.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.model2.LocationEntity

class ClassLocationViewModel : ViewModel() {
    private val entityData = MutableLiveData<LocationEntity>()
    val name: LiveData<String> = entityData.map { it.locationName }
    fun setEntity(entity: LocationEntity) {
        // postValue lets any thread call this, but name changes only once the main thread delivers
        // the value.
        entityData.postValue(entity)
    }
}
