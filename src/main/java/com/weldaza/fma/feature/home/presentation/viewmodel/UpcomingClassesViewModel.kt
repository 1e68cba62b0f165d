/*
 * Holds the home screen's upcoming-classes section. setUpcomingClasses posts the entity,
 * showViewAllButton mirrors its hasMoreClasses flag, and classViewModels builds one
 * UpcomingClassViewModel per class. Each card model's actions are fed into navigationEvents, so
 * the screen observes navigation for card taps and viewAllEvents for the view-all tap.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.weldaza.fma.core.functional.SingleEventMediatorLiveData
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import app.model2.HomeScreenItem

class UpcomingClassesViewModel : ViewModel() {

    private val upcomingClassesData = MutableLiveData<HomeScreenItem.UpcomingClassesEntity>()

    val upcomingClasses: LiveData<HomeScreenItem.UpcomingClassesEntity> = upcomingClassesData

    val showViewAllButton: LiveData<Boolean?> = upcomingClasses.map { entity ->
        entity.hasMoreClasses
    }

    /**
     * A fresh list of card view models is built on each emission while observed, and each one gets
     * its entity and has its actions registered as a navigation source. The lambda uses
     * navigationEvents, which is declared further down; this works because map runs the lambda
     * only when a value is dispatched, after construction has finished.
     */
    val classViewModels: LiveData<List<UpcomingClassViewModel>> = upcomingClasses.map { entity ->
        entity.classes.map { classEntity ->
            UpcomingClassViewModel().apply {
                setEntity(classEntity)
                navigationEvents.addSource(actions) { navigationEvents.setValue(it) }
            }
        }
    }


    fun setUpcomingClasses(upcomingClasses: HomeScreenItem.UpcomingClassesEntity) {
        upcomingClassesData.postValue(upcomingClasses)
    }

    // 1. Mediator to listen to all card events and forward them.
    private val navigationEvents = SingleEventMediatorLiveData<ClassAction>()
    val navigation: LiveData<ClassAction> = navigationEvents

    // 2. Separate LiveData for the view-all click.
    private val viewAllClicks = SingleEventMutableLiveData<Boolean>()
    val viewAllEvents: LiveData<Boolean> = viewAllClicks

    /**
     * Posts true as the event payload; the value only signals the tap and carries no other data.
     */
    fun requestViewAll() {
        viewAllClicks.postValue(true)
    }

}
