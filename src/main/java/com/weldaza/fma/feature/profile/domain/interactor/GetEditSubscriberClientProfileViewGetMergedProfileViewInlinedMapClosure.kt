/*
 * Wraps an editor-state flow as a flow of profile view states. Collecting it collects the upstream
 * and hands each element to a MergedProfileViewCollector built from the params, form data, view
 * and user held here. Nothing runs until collect is called.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import params.ProfileEditorParams as ProfileParams

/** Maps each editor state of the upstream flow to a profile view state. */
class GetEditSubscriberClientProfileViewGetMergedProfileViewInlinedMapClosure(
    private val upstream: Flow<SubscriberClientProfileEditorState>,
    private val param: ProfileParams,
    private val formData: GetEditSubscriberClientProfileView.ProfileFormData,
    private val view: GetEditSubscriberClientProfileView,
    private val user: ProfileUser,
) : Flow<ProfileViewState> {
    override suspend fun collect(collector: FlowCollector<ProfileViewState>) {
        // Each collect call makes a new collector and collects the upstream again, but every
        // collector shares the same captured params, form data, view and user.
        upstream.collect(MergedProfileViewCollector(collector, param, formData, view, user))
    }
}
