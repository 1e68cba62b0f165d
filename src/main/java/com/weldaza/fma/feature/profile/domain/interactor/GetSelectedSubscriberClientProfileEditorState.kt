/*
 * Builds the profile editor's state from the selected client profile, adding a region, a referral
 * type and a gender option resolved through the other interactors. The profile state decides
 * whether that enrichment runs at all: only an Available profile reaches the region, referral and
 * gender lookups before toProfileEditorState assembles the result.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import app.mapper2.findByName
import app.mapper2.findLocationByName
import app.mapper2.toProfileEditorState
import app.model2.GenderOptionEntity
import app.model2.ReferralType
import app.model2.SubscriberClientProfile
import app.model2.SuspendInvoker
import app.profile.ProfileState
import params.GetUserRegionParam
import request.EditorInput

class GetSelectedSubscriberClientProfileEditorState(
    private val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
    private val getUserRegion: GetUserRegion,
    private val getGenderOptions: GetGenderOptions,
    private val getReferralTypes: GetReferralTypes
) : SuspendInvoker<EditorInput?, SubscriberClientProfileEditorState> {
    override suspend fun invoke(param: EditorInput?): SubscriberClientProfileEditorState {
        val editorInputParam = param ?: EditorInput()
        val profileState = getSelectedSubscriberClientProfile()
        val subscriberClientProfile = when (profileState) {
            is ProfileState.Available -> profileState.profile.subscriberClientProfile
            is ProfileState.Error -> throw profileState.throwable
            // Unavailable returns early with a state built from the input alone, so none of the
            // lookups below run.
            ProfileState.Unavailable -> return editorInputParam.toEditorState()
        }
        val userRegion = getUserRegion(
            GetUserRegionParam(
                subscriberClientProfile = subscriberClientProfile,
                locale = editorInputParam.locale
            )
        )
        val referralType = resolveReferredBy(subscriberClientProfile)
        val genderOption = resolveGender(subscriberClientProfile, editorInputParam)

        return subscriberClientProfile.toProfileEditorState(
            region = userRegion,
            referredBy = referralType,
            gender = genderOption
        )
    }

    /**
     * An empty referredBy yields null; otherwise the name is matched against the known referral
     * types, and an unmatched name is still kept by wrapping it in a new ReferralType.
     */
    private suspend fun resolveReferredBy(subscriberClientProfile: SubscriberClientProfile): ReferralType? =
        subscriberClientProfile.referredBy.takeIf { it.isNotEmpty() }?.let { referredByRaw ->
            getReferralTypes().findByName(referredByRaw) ?: ReferralType(referredByRaw)
        }

    /**
     * Follows the referral pattern: an empty gender gives null, and an unmatched one becomes an
     * entity holding the raw text with zero numbers and false flags.
     */
    private suspend fun resolveGender(
        subscriberClientProfile: SubscriberClientProfile,
        param: EditorInput
    ): GenderOptionEntity? =
        subscriberClientProfile.gender.takeIf { it.isNotEmpty() }?.let { rawGender ->
            getGenderOptions(param.genderOptionsParam).findLocationByName(rawGender)
                ?: GenderOptionEntity(0, 0, rawGender, false, false)
        }
}
