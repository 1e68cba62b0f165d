/*
 * Keeps the splash initialization result in LiveData. The value starts at Loading and is replaced
 * once initializeApplication finishes its run in viewModelScope. It also passes owner id and deep
 * link requests to their collaborators and forwards string bundle arguments to OwnerIdUpdater.
 */
package com.weldaza.fma.feature.splash

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.weldaza.fma.feature.splash.domain.interactor.OwnerIdUpdater
import state.InitState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.counter.GetOwnerId
import deeplink.domain.DeepLinkRepository

class SplashViewModel(
    private val getOwnerId: GetOwnerId,
    private val deepLinkRepository: DeepLinkRepository,
    private val processOwnerId: OwnerIdUpdater,
    private val initializeApplicationData: InitializeApplicationData,
) : ViewModel() {

    private val stateLiveData = MutableLiveData<InitState>(InitState.Loading)
    val state: LiveData<InitState> = stateLiveData
    private var initializeJob: Job? = null

    fun fetchOwnerId(): Int {
        return getOwnerId.ownerId()
    }

    fun getDeepLinkUri(eventId: Long): Uri {
        return deepLinkRepository.scheduleUri(eventId)
    }

    fun initializeApplication(param: InitializeApplicationData.InitializeApplicationInput) {
        // Cancelling the previous job means only the latest call can post a state, so an earlier,
        // slower run cannot overwrite it.
        initializeJob?.cancel()
        initializeJob = viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which lets this assign value directly
            // instead of using postValue.
            stateLiveData.value = initializeApplicationData.invoke(param)
        }
    }

    fun processBundleArgs(bundleArgs: Bundle) {
        // Only string-valued arguments are forwarded
        val args = LinkedHashMap<String, String>()
        // Bundle.getString returns null for values that are not strings, so a bundle of {"id":
        // "7", "n": 5} becomes {"id": "7"}. LinkedHashMap keeps the keySet iteration order.
        for (key in bundleArgs.keySet()) {
            val argValue = bundleArgs.getString(key)
            if (argValue != null) {
                args[key] = argValue
            }
        }
        // The updater is called through its invoke operator, even when no string arguments were
        // found and the map is empty.
        processOwnerId(args)
    }

}
