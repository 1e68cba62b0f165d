/*
 * Maps each incoming editor state to a profile view state and emits it downstream at once. The
 * mapping uses toPresentation with the params, the form data's required fields and option lists,
 * the user and the liability waiver, plus state options fetched again for the element's country.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.mapper.toPresentation
import kotlinx.coroutines.flow.FlowCollector
import params.ProfileEditorParams as ProfileParams

class MergedProfileViewCollector(
    private val downstream: FlowCollector<ProfileViewState>,
    private val param: ProfileParams,
    private val formData: GetEditSubscriberClientProfileView.ProfileFormData,
    private val view: GetEditSubscriberClientProfileView,
    private val user: ProfileUser,
) : FlowCollector<SubscriberClientProfileEditorState> {
    /**
     * fetchStateOptions runs inside emit for every element, so the downstream gets a view state
     * only after it returns. The country comes from the emitted state, not from formData.
     */
    override suspend fun emit(value: SubscriberClientProfileEditorState) {
        downstream.emit(
            value.toPresentation(
                param,
                formData.requiredFields,
                formData.genderOptions,
                formData.referralOptions,
                formData.countries,
                view.fetchStateOptions(value.country.value, formData.requiredFields),
                user,
                formData.liabilityWaiver,
            )
        )
    }
}
