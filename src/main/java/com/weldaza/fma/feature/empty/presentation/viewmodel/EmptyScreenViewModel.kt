package com.weldaza.fma.feature.empty.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.properrideshop.R
import emptystate.EmptyViewData

class EmptyScreenViewModel : ViewModel() {

    private val argsLiveData = MutableLiveData<EmptyViewData>()

    /**
     * Derived values update only while observed, following each posted EmptyViewData.
     */
    private val iconId: LiveData<Int> = argsLiveData.map { it.icon }
    private val headerId: LiveData<Int> = argsLiveData.map { it.header }
    private val subHeaderId: LiveData<Int> = argsLiveData.map { it.subHeader }
    private val actionLabelId: LiveData<Int> = argsLiveData.map { it.actionLabel }
    /**
     * R.string.empty_message marks an absent sub header or action label, which hides that view.
     */
    val showSubHeader = argsLiveData.map { it.subHeader != R.string.empty_message }
    val showActionLabel = argsLiveData.map { it.actionLabel != R.string.empty_message }
    val showRefreshButton = argsLiveData.map { it.showRefreshButton }

    private val _refreshEvent = SingleEventMutableLiveData<Boolean>()
    private val refreshEventLiveData: LiveData<Boolean> = _refreshEvent

    private val refreshRequest = SingleEventMutableLiveData<Boolean>()
    private val refreshRequestLiveData: LiveData<Boolean> = refreshRequest

    val icon: LiveData<Int>
        get() = iconId
    val header: LiveData<Int>
        get() = headerId
    val subHeader: LiveData<Int>
        get() = subHeaderId
    /**
     * Optional action label
     */
    val actionLabel: LiveData<Int>
        get() = actionLabelId

    /**
     * [refreshEvent] is the LiveEvent exposed so listeners can react to
     * refresh requests
     */
    val refreshEvent: LiveData<Boolean>
        get() = refreshEventLiveData

    /**
     * [refresh] posts a Boolean True value to the refresh LiveEvent where
     * a listener can react to it
     */
    fun refresh() = _refreshEvent.postValue(true)

    fun requestRefresh() = _refreshEvent.postValue(true)

    /**
     * [showNetworkError] sets the arguments to a network error message
     * with a refresh button
     */
    fun showNetworkError() {
        // Only header and the refresh button are set; other fields keep EmptyViewData's defaults.
        return setArgs(EmptyViewData(
                header = R.string.generic_error_message_network_unavailable,
                showRefreshButton = true
        ))
    }

    /**
     * [setArgs] posts the arguments describing the empty state
     */
    fun setArgs(args: EmptyViewData) {
        // postValue delivers on the main thread later; if several posts land before that,
        // observers see only the last.
        argsLiveData.postValue(args)
    }
}
