package com.weldaza.fma.feature.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared between the bottom navigation activity and its tabs: screens opened inside a tab hide
 * the bottom bar and show it again when they close.
 */
class NavigationViewModel : ViewModel() {

    private val bottomNavigationVisible = MutableLiveData(true)

    fun bottomNavigationVisibility(): LiveData<Boolean> = bottomNavigationVisible

    fun showBottomNavigation() {
        bottomNavigationVisible.value = true
    }

    fun hideBottomNavigation() {
        bottomNavigationVisible.value = false
    }
}
