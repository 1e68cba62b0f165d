/*
 * Maps an upstream flow of editor states to a flow of ProfileViewState, using form data loaded
 * beforehand and the user, parameters and view captured at construction.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import params.ProfileEditorParams as ProfileFormParam

internal class GetEditSubscriberClientProfileViewGetInitialProfileViewInlinedMapClosure(
    private val flow: Flow<SubscriberClientProfileEditorState>,
    private val param: ProfileFormParam,
    private val formData: GetEditSubscriberClientProfileView.ProfileFormData,
    private val view: GetEditSubscriberClientProfileView,
    private val profileUser: ProfileUser
) : Flow<ProfileViewState> {
    /**
     * Nothing runs until collect is called, and each collection collects the upstream flow anew
     * through a fresh InitialProfileViewMapCollector that forwards to the given collector.
     */
    override suspend fun collect(collector: FlowCollector<ProfileViewState>) =
        flow.collect(
            InitialProfileViewMapCollector(
                collector,
                param,
                formData,
                view,
                profileUser
            )
        )
}
