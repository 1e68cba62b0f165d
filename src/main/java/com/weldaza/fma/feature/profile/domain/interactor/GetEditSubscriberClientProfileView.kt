/*
 * Turns the selected user stream into ProfileViewState values. Each new user cancels the previous
 * build through flatMapLatest, and a catch step that gets the params handles errors. When editing
 * is disabled, buildProfileViewFlow emits only EmptyState. Otherwise it loads the form options,
 * seeds the pending-edit repository from the saved editor state, and returns a flow built from the
 * repository's editor state together with the form data. fetchProfileFormData runs its loads
 * concurrently in coroutineScope, so one failure cancels the others and propagates.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.CountryEntity
import app.model2.GenderOptionEntity
import app.model2.LiabilityWaiverEntity
import app.model2.Province2
import app.model2.ReferralType
import app.model2.SubscriberProfileRequiredFieldsEntity
import app.params2.FindCountriesParam
import app.params2.FindProvincesParam
import app.params2.GetGenderOptionsParam
import app.profile.AllowCreateSubscriberClientProfileResult
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateRepository
import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import params.ProfileEditorParams
import repository.CountryService

/**
 * Builds the edit-profile screen state: the client's saved profile merged with the pending edits,
 * with the form options (countries, states, genders, referral types) and the required fields.
 */
class GetEditSubscriberClientProfileView(
    internal val countries: CountryService,
    private val getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields,
    private val genderOptions: GetGenderOptions,
    private val getReferralTypes: GetReferralTypes,
    private val getLiabilityWaiver: GetLiabilityWaiver,
    internal val getAllowCreateSetting: GetAllowCreateSubscriberClientProfileSetting,
    internal val getGymSettings: GetGymSettings,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    private val getSelectedSubscriberClientProfileEditorState: GetSelectedSubscriberClientProfileEditorState,
    private val pendingProfileUpdateRepository: PendingProfileUpdateRepository,
    private val getProfileEditorState: GetProfileEditorStateInteractor,
) {

    /**
     * The options and settings of the form, loaded once per screen.
     */
    data class ProfileFormData(
        val requiredFields: SubscriberProfileRequiredFieldsEntity,
        val countries: List<CountryEntity>,
        val genderOptions: List<GenderOptionEntity>,
        val referralOptions: List<ReferralType>,
        val liabilityWaiver: LiabilityWaiverEntity,
        val allowCreateSubscriberClientProfile: AllowCreateSubscriberClientProfileResult,
    )

    /**
     * flatMapLatest abandons the build for the previous user as soon as a new user is emitted.
     */
    operator fun invoke(param: ProfileEditorParams): Flow<ProfileViewState> =
        getSelectedUserIdentityInfo.asFlow()
            .flatMapLatest { user -> flow { GetEditSubscriberClientProfileViewInvokeLambdaInlinedFlatMapLatestClosure1x1(this@GetEditSubscriberClientProfileView, param)(this, user) } }
            .catch { GetEditSubscriberClientProfileViewInvokeClosure1x2(param)(this, it) }

    internal suspend fun buildProfileViewFlow(
        param: ProfileEditorParams,
        editEnabled: Boolean,
        user: ProfileUser,
        allowCreate: AllowCreateSubscriberClientProfileResult,
    ): Flow<ProfileViewState> {
        if (!editEnabled) {
            // A single EmptyState is emitted, without loading any form data.
            return flowOf(ProfileViewState.EmptyState)
        }
        // The form data loads before the repository is seeded, so a failure here leaves the
        // repository's state untouched.
        val formData = fetchProfileFormData(param, allowCreate)
        val savedState = getSelectedSubscriberClientProfileEditorState(null)
        // Replaces whatever editor state the repository held with one derived from the saved
        // profile and this user.
        pendingProfileUpdateRepository.setEditorState(
            GetEditSubscriberClientProfileViewGetInitialProfileViewClosure(user)(savedState)
        )
        // The returned flow is built from getProfileEditorState's stream together with the params,
        // form data and user.
        return GetEditSubscriberClientProfileViewGetInitialProfileViewInlinedMapClosure(
            getProfileEditorState(Unit),
            param,
            formData,
            this,
            user,
        )
    }

    private suspend fun fetchProfileFormData(
        param: ProfileEditorParams,
        allowCreate: AllowCreateSubscriberClientProfileResult,
    ): ProfileFormData = coroutineScope {
        // Gender and referral loads receive requiredFieldsAsync and so can wait on it; countries
        // and the waiver load alongside.
        val requiredFieldsAsync = async { GetEditSubscriberClientProfileViewFetchProfileFormDataRequiredFieldsAsyncClosure2x1(this@GetEditSubscriberClientProfileView)(this) }
        val countriesAsync = async { GetEditSubscriberClientProfileViewFetchProfileFormDataCountriesAsyncClosure2x1(this@GetEditSubscriberClientProfileView)(this) }
        val genderOptionsAsync = async { GetEditSubscriberClientProfileViewFetchProfileFormDataGenderOptionsAsyncClosure2x1(this@GetEditSubscriberClientProfileView, requiredFieldsAsync, param)(this) }
        val referralOptionsAsync = async { GetEditSubscriberClientProfileViewFetchProfileFormDataReferralOptionsAsyncClosure2x1(this@GetEditSubscriberClientProfileView, requiredFieldsAsync)(this) }
        val liabilityWaiverAsync = async { GetEditSubscriberClientProfileViewFetchProfileFormDataLiabilityWaiverAsyncClosure2x1(this@GetEditSubscriberClientProfileView)(this) }
        // Awaiting in order does not serialise the loads, since all five are already running;
        // coroutineScope waits for every child in any case.
        ProfileFormData(
            requiredFields = requiredFieldsAsync.await(),
            countries = countriesAsync.await(),
            genderOptions = genderOptionsAsync.await(),
            referralOptions = referralOptionsAsync.await(),
            liabilityWaiver = liabilityWaiverAsync.await(),
            allowCreateSubscriberClientProfile = allowCreate,
        )
    }

    internal suspend fun requiredSubscriberProfileFields(): SubscriberProfileRequiredFieldsEntity =
        getRequiredSubscriberProfileFields(Unit)

    internal suspend fun liabilityWaiver(): LiabilityWaiverEntity = getLiabilityWaiver(Unit)

    internal suspend fun fetchGenderOptions(
        requiredFields: SubscriberProfileRequiredFieldsEntity,
        param: ProfileEditorParams,
    ): List<GenderOptionEntity> = genderOptions(GetGenderOptionsParam(includeSystem = !requiredFields.gender))

    internal suspend fun fetchReferralOptions(requiredFields: SubscriberProfileRequiredFieldsEntity): List<ReferralType> =
        getReferralTypes(Unit)

    internal suspend fun fetchStateOptions(
        country: CountryEntity?,
        requiredFields: SubscriberProfileRequiredFieldsEntity,
    ): List<Province2> = country?.let { countries.getProvincesSuspend(FindProvincesParam(it)) }.orEmpty()

    /**
     * Loads the countries with a default FindCountriesParam.
     */
    internal suspend fun fetchCountries(): List<CountryEntity> = countries.getCountriesSuspend(FindCountriesParam())
}
