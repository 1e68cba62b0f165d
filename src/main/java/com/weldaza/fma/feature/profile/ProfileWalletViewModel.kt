/*
 * Backs the profile wallet. It streams the signed-in client's payment methods into items along
 * with a loading flag. It also removes a method after checking credentials and decides where the
 * add-card action leads. fetchItems keeps one collection running at a time, removePaymentMethod
 * returns its own one-shot LiveData, and onAddCard reports through addCardEvents.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.CheckCredentialsInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetProfilePaymentMethodItems
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberCreditCard
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.RemovePaymentMethod
import com.weldaza.fma.feature.profile.presentation.ProfileItemState
import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import params.ClientCardRequest
import params.GetProfilePaymentMethodItemsRequestParam

class ProfileWalletViewModel(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getProfilePaymentMethodItems: GetProfilePaymentMethodItems,
    private val checkCredentials: CheckCredentialsInteractor,
    private val removePaymentMethod: RemovePaymentMethod,
    private val getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientId,
    private val getSubscriberCreditCard: GetSubscriberCreditCard,
) : ViewModel() {

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingLiveData

    private val itemsLiveData = MutableLiveData<Result<List<ProfileItemState>>>()
    val items: LiveData<Result<List<ProfileItemState>>> = itemsLiveData

    private val addCardEventsLiveData = SingleEventMutableLiveData<AddCardEvent>()
    val addCardEvents: LiveData<AddCardEvent> = addCardEventsLiveData

    private var itemsJob: Job? = null

    fun fetchItems(forceRefresh: Boolean = false) {
        // A signed-out client triggers no fetch, and items keep their last value.
        if (getUserLoginStatus() != LoginStatus.AUTHENTICATED) return
        // The earlier collection is cancelled, so two streams never post into items at once.
        itemsJob?.cancel()
        itemsJob = getProfilePaymentMethodItems(GetProfilePaymentMethodItemsRequestParam(forceRefresh))
            .onStart { loadingLiveData.postValue(true) }
            .onEach { items ->
                loadingLiveData.postValue(false)
                // postValue accepts emissions from any thread. Each emission replaces the whole
                // list rather than adding to it.
                itemsLiveData.postValue(Result.Success(items))
            }
            .catch { error ->
                loadingLiveData.postValue(false)
                // catch ends the flow, so a later fetchItems call is needed to load again after an
                // error.
                itemsLiveData.postValue(Result.Error(error))
            }
            .launchIn(viewModelScope)
    }

    /**
     * Removes the stored payment method with [uniqueId] once the stored credentials are confirmed.
     */
    fun removePaymentMethod(uniqueId: String): LiveData<Outcome<Boolean>> = liveData {
        // Exceptions from either call become Outcome.Error instead of ending the block without a
        // value.
        val outcome = try {
            // A false result from the credential check stops before anything is removed.
            if (!checkCredentials(uniqueId)) {
                Outcome.Error(IllegalStateException("No stored credentials to remove a payment method"))
            } else {
                Outcome.Success(removePaymentMethod.invoke(uniqueId))
            }
        } catch (error: Exception) {
            Outcome.Error(error)
        }
        emit(outcome)
    }

    /**
     * Decides where the "add a card" action leads: to the profile when required fields are missing,
     * otherwise to the card form, uploading to the subscriber client when one is selected.
     */
    fun onAddCard() {
        viewModelScope.launch {
            val event = try {
                val requiredInfo = getSubscriberClientHasRequiredInfo()
                val clientId = getSelectedSubscriberClientId()
                // uploadToSubscriber is true only when a subscriber client is selected and no card
                // comes back for it. With no client selected, the card lookup is skipped.
                when {
                    // Missing required fields take precedence, and the card form is offered only
                    // when they are present.
                    requiredInfo.needsRequiredFields -> AddCardEvent.CompleteProfile
                    else -> AddCardEvent.AddCard(
                        uploadToSubscriber = clientId != null &&
                            getSubscriberCreditCard(ClientCardRequest(clientId)) == null
                    )
                }
            } catch (error: Exception) {
                // Any failure falls back to the card form without upload, so the action still
                // leads somewhere.
                AddCardEvent.AddCard(uploadToSubscriber = false)
            }
            // setValue suits this spot because viewModelScope resumes on the main thread.
            addCardEventsLiveData.setValue(event)
        }
    }

    sealed class AddCardEvent {
        object CompleteProfile : AddCardEvent()
        /**
         * Carries the upload decision made in onAddCard to whoever handles the event.
         */
        data class AddCard(val uploadToSubscriber: Boolean) : AddCardEvent()
    }
}
