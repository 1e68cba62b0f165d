/*
 * Drives the edit-profile form. load() supplies the editor params; combined with a reload counter,
 * they select the view-state flow from GetEditSubscriberClientProfileView, which is exposed as
 * LiveData. The field setters, discard and submit each send a ProfileEditAction to
 * SubmitPendingProfileChangeIntention in their own coroutine, so the pending edits live behind
 * that interactor rather than here. submit() attaches a CompletableDeferred to its Save action and
 * waits on it, then publishes the outcome both as LiveData and to an optional listener.
 * onTabHidden refreshes the token and bumps the counter so the view flow restarts, and onCleared
 * stops the interactor.
 */
package com.weldaza.fma.feature.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model2.CountryEntity
import app.model2.GenderOptionEntity
import app.model2.Province2
import app.model2.ReferralType
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.login.domain.interactor.RefreshAccessToken
import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.domain.SubscriberClientProfileEntity
import com.weldaza.fma.feature.profile.domain.interactor.GetConnectProfileUriInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetEditSubscriberClientProfileView
import com.weldaza.fma.feature.profile.domain.interactor.SubmitPendingProfileChangeIntention
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import params.ProfileEditAction
import params.ProfileEditorParams
import java.time.LocalDate

/**
 * State and edits of the edit-profile screen. Each edit goes to the pending editor state; saving
 * validates and submits it.
 */
class EditSubscriberClientProfileViewModel(
    private val getConnectProfileUri: GetConnectProfileUriInteractor,
    private val submitPendingProfileChangeIntention: SubmitPendingProfileChangeIntention,
    private val refreshAccessToken: RefreshAccessToken,
    private val getEditSubscriberClientProfileView: GetEditSubscriberClientProfileView,
) : ViewModel() {

    /**
     * Null until load() is called, and filterNotNull keeps the view-state flow from starting until
     * then.
     */
    private val editorParams = MutableStateFlow<ProfileEditorParams?>(null)
    /**
     * Only its changes matter. Raising it from 0 to 1 makes combine emit the params it already
     * holds again, which flatMapLatest turns into a fresh load.
     */
    private val reloadCount = MutableStateFlow(0)

    /**
     * combine emits only once both flows have a value. reloadCount starts at 0, so the first load
     * begins as soon as params arrive. flatMapLatest cancels the previous view flow whenever new
     * params or a reload arrive.
     */
    private val viewStateFlow: Flow<ProfileViewState> =
        combine(editorParams.filterNotNull(), reloadCount) { params, _ -> params }
            .flatMapLatest { getEditSubscriberClientProfileView(it) }

    /**
     * asLiveData collects only while observed. viewState and provinces each collect viewStateFlow
     * separately, so every active one runs its own pipeline.
     */
    val viewState: LiveData<ProfileViewState> = viewStateFlow.asLiveData()

    /**
     * Derived from the same view-state flow as viewState, not from viewState itself.
     */
    val provinces: LiveData<List<AutoCompleteAdapter.SearchItem<Province2>>> =
        EditSubscriberClientProfileViewModelSpecialInlinedMapClosure(viewStateFlow).asLiveData()

    /**
     * Keeps the last submit outcome, so a listener attached later still receives it.
     */
    private val mutableUpdateResult = MutableLiveData<Result2<SubscriberClientProfileEntity>>()
    val updateResult: LiveData<Result2<SubscriberClientProfileEntity>> = mutableUpdateResult

    /**
     * Holds only one listener; setting another replaces it.
     */
    private var updateResultListener: ((Result2<SubscriberClientProfileEntity>) -> Unit)? = null

    /**
     * Setting params equal to the current ones does not reload, because StateFlow skips equal
     * values; only reloadCount forces a repeat.
     */
    fun load(params: ProfileEditorParams) {
        editorParams.value = params
    }

    fun connectProfileUri(): Uri = getConnectProfileUri()

    /**
     * The account page opened from the form was closed: its edits may have changed the account, so the
     * access token is refreshed and the form loaded again.
     */
    fun onTabHidden() {
        // The counter is bumped only after refreshAccessToken returns, so the reload runs with the
        // refreshed token.
        viewModelScope.launch {
            refreshAccessToken(Unit)
            reloadCount.value = reloadCount.value + 1
        }
    }

    fun setUpdateResultListener(listener: (Result2<SubscriberClientProfileEntity>) -> Unit) {
        updateResultListener = listener
        // Replays the stored outcome at once. Before any submit the value is null and the listener
        // is not called.
        mutableUpdateResult.value?.let(listener)
    }

    /**
     * None of these setters touch state here: each wraps a field change and passes it to update,
     * and the interactor applies it.
     */
    fun selectCountry(country: CountryEntity?) = update(EditSubscriberClientProfileViewModelSetPendingCountryClosure(country))
    fun selectProvince(province: Province2?) = update(EditSubscriberClientProfileViewModelSetPendingProvinceClosure(province))
    fun selectGender(gender: GenderOptionEntity?) = update(EditSubscriberClientProfileViewModelSetPendingGenderClosure(gender))
    fun selectReferralType(referralType: ReferralType?) = update(EditSubscriberClientProfileViewModelSetPendingReferralTypeClosure(referralType))
    fun setFirstName(firstName: String) = update(EditSubscriberClientProfileViewModelSetPendingFirstNameClosure(firstName))
    fun setLastName(lastName: String) = update(EditSubscriberClientProfileViewModelSetPendingLastNameClosure(lastName))
    fun setMiddleName(middleName: String) = update(EditSubscriberClientProfileViewModelSetPendingMiddleNameClosure(middleName))
    fun setEmailOptIn(emailOptIn: Boolean) = update(EditSubscriberClientProfileViewModelSetPendingEmailOptInClosure(emailOptIn))
    fun setLiabilityWaiverAgreement(state: LiabilityWaiverAgreementState) = update(EditSubscriberClientProfileViewModelSetPendingLiabilityWaiverAgreementClosure(state))
    fun setBirthDate(date: LocalDate) = update(EditSubscriberClientProfileViewModelSetPendingBirthDateClosure(date))
    fun setCellPhone(value: String) = update(EditSubscriberClientProfileViewModelSetPendingCellPhoneClosure(value))
    fun setWorkPhone(value: String) = update(EditSubscriberClientProfileViewModelSetPendingWorkPhoneClosure(value))
    fun setHomePhone(value: String) = update(EditSubscriberClientProfileViewModelSetPendingHomePhoneClosure(value))
    fun setCity(value: String) = update(EditSubscriberClientProfileViewModelSetPendingCityClosure(value))
    /**
     * Stores the raw text as ValidatedField.Pending, the unvalidated form that Save later
     * validates.
     */
    fun setAddress(value: String) = update { it.copy(address = ValidatedField.Pending(value)) }
    fun setZip(value: String) = update(EditSubscriberClientProfileViewModelSetPendingZipClosure(value))
    fun setEmergencyContactEmail(value: String) = update(EditSubscriberClientProfileViewModelSetPendingEmergencyEmailClosure(value))
    fun setEmergencyContactName(value: String) = update(EditSubscriberClientProfileViewModelSetPendingEmergencyNameClosure(value))
    fun setEmergencyContactPhone(value: String) = update(EditSubscriberClientProfileViewModelSetPendingEmergencyPhoneClosure(value))
    fun setEmergencyContactRelationship(value: String) = update(EditSubscriberClientProfileViewModelSetPendingEmergencyRelationshipClosure(value))

    /**
     * Validates and submits the pending edits; the result goes to the update result listener.
     */
    fun submit() {
        viewModelScope.launch {
            // Whoever handles the Save action completes this with the saved profile or with an
            // exception; that is how the result comes back.
            val result = CompletableDeferred<SubscriberClientProfileEntity>()
            submitPendingProfileChangeIntention(ProfileEditAction.Save(result))
            val outcome = try {
                // await rethrows an exceptional completion, which the catch turns into
                // Result2.failure.
                val saved = result.await()
                // If the token refresh throws after a successful save, the outcome is still a
                // failure.
                refreshAccessToken(Unit)
                Result2.success(saved)
            } catch (error: Exception) {
                Result2.failure(error)
            }
            // The LiveData is set first and the listener called second, both on viewModelScope's
            // main dispatcher.
            mutableUpdateResult.value = outcome
            updateResultListener?.invoke(outcome)
        }
    }

    fun discard() {
        // Only sends Discard; reverting the pending edits is up to whoever handles the action.
        viewModelScope.launch { submitPendingProfileChangeIntention(ProfileEditAction.Discard) }
    }

    override fun onCleared() {
        // Stops the interactor before the ViewModel is torn down.
        submitPendingProfileChangeIntention.stop()
        super.onCleared()
    }

    private fun update(change: (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState) {
        // Each change goes out in its own launched coroutine as a ProfileEditAction.Update.
        viewModelScope.launch { submitPendingProfileChangeIntention(ProfileEditAction.Update(change)) }
    }
}
