package com.weldaza.fma.feature.buy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.weldaza.fma.core.data.remote.model.AutopaysLabel
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.buy.domain.interactor.GetCategoriesWithContracts
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus

import app.model2.SettingsEntry
import params.CategoriesParam

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * View model for the buy screen: categories with contracts, the autopay label,
 * the login status and whether to show the location selector.
 * @see ViewModel
 */
class BuyViewModel(
    private val userLoginStatus: GetUserLoginStatus,
    private val locationMode: GetLocationMode,
    private val categoriesWithContracts: GetCategoriesWithContracts,
    private val gymSettings: GetGymSettings
) : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    val loadingObservable: LiveData<Boolean> = loading

    private val categoriesResult = MutableLiveData<Result2<List<SettingsEntry>>>()
    val categoriesResultObservable: LiveData<Result2<List<SettingsEntry>>> = categoriesResult

    /**
     * Each call starts a separate collection in viewModelScope and does not cancel earlier ones,
     * so repeated calls can each post results.
     */
    fun fetchCategories(forceRefresh: Boolean = false) {
        categoriesWithContracts(CategoriesParam(forceRefresh))
            .onStart { loading.postValue(true) }
            .catch {
                // This only handles errors from the categories flow, which then ends. Errors
                // thrown in onEach below are not caught here.
                loading.postValue(false)
                categoriesResult.postValue(Result2.failure(it))
            }
            .onEach {
                // This runs for every emission, so a flow that emits more than once replaces the
                // result each time. postValue allows posting from any thread.
                loading.postValue(false)
                categoriesResult.postValue(Result2.success(it))
            }
            .launchIn(viewModelScope)
    }

    /**
     * Asynchronously loads the gym's [AutopaysLabel] and passes it to [onComplete].
     */
    fun getAutopayLabel(onComplete: (AutopaysLabel) -> Unit) {
        // This is tied to viewModelScope, so onComplete is not called once the view model is
        // cleared.
        viewModelScope.launch {
            val autopayLabel = gymSettings.asSuspending().autopayLabel
            onComplete(autopayLabel)
        }
    }

    /**
     * @return true if user is logged into an account on the device
     */
    fun isUserLoggedIn(): Boolean = userLoginStatus.isAuthenticated()

    /**
     * @return true if the UI should give the user a location choice.
     */
    fun shouldShowLocationSelector(): LiveData<Boolean> = locationMode()
        .map { !it.isSingleLocation() }
        .asLiveData()
}
