/*
 * Turns each editor state into a ProfileViewState and passes it downstream. The form data fetched
 * beforehand is reused for every state, while state options are fetched from the view again on
 * each emission because they depend on the selected country.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.mapper.toPresentation
import kotlinx.coroutines.flow.FlowCollector
import params.ProfileEditorParams as ProfileFormParam

internal class InitialProfileViewMapCollector(
    private val collector: FlowCollector<ProfileViewState>,
    private val param: ProfileFormParam,
    private val formData: GetEditSubscriberClientProfileView.ProfileFormData,
    private val view: GetEditSubscriberClientProfileView,
    private val profileUser: ProfileUser
) : FlowCollector<SubscriberClientProfileEditorState> {
    /**
     * Emissions are handled one at a time: the next upstream value waits until this state lookup
     * and the downstream emit return, and a failure in either propagates to the upstream collect.
     */
    override suspend fun emit(value: SubscriberClientProfileEditorState) {
        val subscriberProfileRequiredFieldsEntity = formData.requiredFields
        val countryEntities = formData.countries
        val genderOptions = formData.genderOptions
        val referralTypes = formData.referralOptions
        // State options depend on the country currently selected in the editor
        val country = value.country.value
        val stateEntities = view.fetchStateOptions(country, subscriberProfileRequiredFieldsEntity)
        // Arguments go to toPresentation by position, so their order must match its parameter
        // list.
        collector.emit(
            value.toPresentation(
                param,
                subscriberProfileRequiredFieldsEntity,
                genderOptions,
                referralTypes,
                countryEntities,
                stateEntities,
                profileUser,
                formData.liabilityWaiver
            )
        )
    }
}
