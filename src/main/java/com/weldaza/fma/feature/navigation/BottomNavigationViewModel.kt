/*
 * Builds the bottom navigation tabs from global and gym settings and publishes them as two
 * observable lists. Construction seeds the dashboard and shop tabs. It then collects global
 * settings to optionally add home and schedule tabs, and for each global result it collects gym
 * settings to optionally add the account tab. After every gym result the tabs are split into up to
 * four primary tabs plus a trailing more tab, with the rest on the more page.
 */
package com.weldaza.fma.feature.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.model2.SiteScope as SiteFilter

class BottomNavigationViewModel(
    val getWapGlobalSettings: LocationInteractor,
    val getGymSettings: GetGymSettings
) : ViewModel() {

    /**
     * Null until splitTabsIntoPages first runs; after that it always ends with MoreItem.
     */
    private val primaryItemsMutable = MutableStateFlow<List<NavigationItem>?>(null)
    val primaryItems = primaryItemsMutable.asStateFlow()

    private val moreItemsMutable = MutableStateFlow<List<NavigationItem>?>(null)
    val moreItems = moreItemsMutable.asStateFlow()

    /**
     * Working tab order shared by the add functions. Entries are only added, never removed, so
     * each add checks contains to avoid duplicate tabs across repeated emissions.
     */
    private val items = arrayListOf<NavigationItem>()

    init {
        addDefaultTabs()

        viewModelScope.launch {
            getWapGlobalSettings().composeWithResult().collect { result ->
                if (result is Result.Success) {
                    val wapGlobalSettingResult = result.value
                    if (!wapGlobalSettingResult.hideHomeScreen) addHomeTab()
                    if (wapGlobalSettingResult.videoTab != SiteFilter.NoSiteScope) addThirdTab()

                }

                // Gym settings are collected inside the global-settings collector, so this runs
                // even when the global result is not a success, and the split below runs even when
                // the gym result fails.
                getGymSettings().composeWithResult().collect { gymResult ->
                    if (gymResult is Result.Success) {
                        val wapLocationSettingResult = gymResult.value
                        if (wapLocationSettingResult.enableBuy) addSecondaryTab()
                    }

                    splitTabsIntoPages()
                }

            }
        }
    }

    /**
     * Appends the account tab when both the home and the schedule tab are present,
     * otherwise inserts it at index 1.
     */
    private fun addSecondaryTab() {
        if (items.contains(NavigationItem.HomeItem)
            && items.contains(NavigationItem.ScheduleItem2)
        ) {
            if (!items.contains(NavigationItem.AccountItem)) {
                items.add(NavigationItem.AccountItem)
            }
        } else {
            if (!items.contains(NavigationItem.AccountItem)) {
                items.add(1, NavigationItem.AccountItem)
            }
        }
    }

    private fun addHomeTab() {
        if (!items.contains(NavigationItem.HomeItem)) {
            items.add(0, NavigationItem.HomeItem)
        }
    }

    private fun addDefaultTabs() {
        items.add(NavigationItem.DashboardItem)
        items.add(NavigationItem.ShopItem)
    }

    private fun addThirdTab() {
        if (items.contains(NavigationItem.HomeItem)) {
            if (!items.contains(NavigationItem.ScheduleItem2)) {
                // Index 2 places schedule after home and dashboard, e.g. [Home, Dashboard, Shop]
                // becomes [Home, Dashboard, ScheduleItem2, Shop].
                items.add(2, NavigationItem.ScheduleItem2)
            }
        } else {
            if (!items.contains(NavigationItem.ScheduleItem2)) {
                items.add(1, NavigationItem.ScheduleItem2)
            }
        }
    }

    private fun splitTabsIntoPages() {
        val primaryItemList = mutableListOf<NavigationItem>()
        val moreItemList = mutableListOf<NavigationItem>()

        items.forEach {
            // With home, schedule and account all enabled, items are [Home, Dashboard,
            // ScheduleItem2, Shop, Account], so primary gets the first four plus MoreItem and more
            // gets [Account].
            if (primaryItemList.size < 4) {
                primaryItemList.add(it)
            } else {
                moreItemList.add(it)
            }
        }

        primaryItemList.add(NavigationItem.MoreItem)

        primaryItemsMutable.value = primaryItemList
        moreItemsMutable.value = moreItemList
    }

}
