/*
 * Holds a welcome-message entity in LiveData and derives its title and body as separate streams,
 * which update whenever a new entity is posted.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.model2.HomeScreenItem

class CustomHomeMessageViewModel: ViewModel() {

    val entityData = MutableLiveData<HomeScreenItem.WelcomeMessageEntity>()

    val headline: LiveData<String> =
        entityData.map {
            it.title
        }

    val body: LiveData<String> =
        entityData.map {
            it.body
        }

    fun postEntity(entity: HomeScreenItem.WelcomeMessageEntity) {
        // postValue may be called from any thread; observers receive the value later on the main
        // thread, and rapid successive posts may deliver only the last one.
        entityData.postValue(entity)
    }
}
