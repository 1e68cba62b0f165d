/*
 * Backs the More screen: it streams the user's connection state and the tab item list into
 * LiveData, reports whether a location selector is needed, and signs the user out. fetchData
 * chains the user state flow into the tab items flow and splices in the extra items that
 * refreshExtraItems fills, so those extras appear only from the next tab emission after
 * refreshExtraItems runs. All collection happens in viewModelScope and stops when the ViewModel is
 * cleared.
 */
package com.weldaza.fma.feature.navigation

import app.analytics.ActionName
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import analytics.EventCatalog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreTabItems
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreUserState
import com.weldaza.fma.feature.profile.domain.interactor.LogoutUser
import com.weldaza.fma.feature.profile.domain.param.LogoutReason
import com.weldaza.fma.feature.profile.domain.param.LogoutUserParam
import app.model2.UserLogoutEvent.LogoutSource
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import state.ConnectState
import state.HomeUiState
import analytics.AnalyticsEvents

class MoreViewModel(
    private val getMoreTabItems: GetMoreTabItems,
    private val getMoreUserState: GetMoreUserState,
    private val logoutUser: LogoutUser,
    private val getLocationMode: GetLocationMode
) : ViewModel() {

    private val mutableTabItems = MutableLiveData<List<HomeUiState>>()
    val tabItems: LiveData<List<HomeUiState>> = mutableTabItems

    private val mutableUserState = MutableLiveData<ConnectState>()
    private val userState: LiveData<ConnectState> = mutableUserState

    // Items inserted after the first tab item on every tab items update
    private val extraItems: ArrayList<HomeUiState> = ArrayList()

    fun fetchData() {
        // postValue accepts emissions from any thread; each new user state restarts the tab items
        // collection through flatMapLatest, cancelling the previous one.
        getMoreUserState().onEach {
            mutableUserState.postValue(it)
        }.flatMapLatest {
            getMoreTabItems().onEach { items ->
                val newItems = mutableListOf<HomeUiState>()
                newItems.addAll(items)
                // Extras go right after the first item, e.g. items [A, B] with one extra X give
                // [A, X, B]; an empty items list makes this call throw IndexOutOfBoundsException.
                newItems.addAll(index = 1, elements = extraItems)
                mutableTabItems.postValue(newItems)
            }
        }.launchIn(viewModelScope)
    }

    fun refreshExtraItems(items: List<NavigationItem>) {
        // The list is rebuilt from scratch on each call; each AccountItem adds one
        // HomeUiState.Idle, and other items add nothing.
        extraItems.clear()
        items.forEach { item ->
            when (item) {
                is NavigationItem.AccountItem -> extraItems.add(HomeUiState.Idle)
                else -> return@forEach
            }
        }
    }

    /**
     * Each call builds a new LiveData, which emits true whenever the location mode is not
     * single-location.
     */
    fun shouldShowLocationSelector(): LiveData<Boolean> {
        return getLocationMode().map {
            !it.isSingleLocation()
        }.asLiveData()
    }

    fun signOut(param: () -> Unit) {
        viewModelScope.launch {
            try {
                // The param callback travels inside LogoutUserParam for the logout interactor to
                // call.
                logoutUser.invoke(
                    LogoutUserParam(
                        LogoutReason.UserInitiated,
                        LogoutSource.UserLoggedOutSource("More"),
                        param,
                    ),
                )

            } catch (exception: Exception) {
                // The failure is logged as a logout action error carrying the exception message
                // before it propagates.
                BreadcrumbTracker.logActionError(
                    AnalyticsEvents.logoutCategory(),
                    AnalyticsScope.logoutScope(),
                    EventCatalog.logoutEvent().eventName(),
                    ActionName.logout(),
                    exception.message
                )
                throw exception
            }
        }
    }
}
