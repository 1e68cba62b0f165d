/*
 * Chooses the profile content for a possibly missing user. With no user it emits a single
 * EmptyState. Otherwise it awaits the allow-create setting and then the gym settings, and builds
 * the profile view flow from the params, the edit flag, the user and that setting. The chosen
 * inner flow is forwarded in full to the collector.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import params.ProfileEditorParams as ProfileParams

/** Emits the empty state when there is no [ProfileUser], else the profile view flow built from the settings. */
class GetEditSubscriberClientProfileViewInvokeLambdaInlinedFlatMapLatestClosure1x1(
    private val view: GetEditSubscriberClientProfileView,
    private val param: ProfileParams,
) : suspend (FlowCollector<ProfileViewState>, ProfileUser?) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<ProfileViewState>,
        t: ProfileUser?,
    ) {
        val inner: Flow<ProfileViewState> =
            if (t == null) {
                flowOf(ProfileViewState.EmptyState)
            } else {
                // Both settings are awaited one after the other, so if either fails, invoke throws
                // before any view state is emitted.
                val allowCreate = view.getAllowCreateSetting.asSuspending()
                val settingsRes = view.getGymSettings.asSuspending()
                // Of the gym settings, only enableEditProfile is read here.
                val editEnabled: Boolean = settingsRes.enableEditProfile
                view.buildProfileViewFlow(
                    param,
                    editEnabled,
                    t,
                    allowCreate,
                )
            }
        // emitAll returns only once the inner flow completes, so for a null user exactly one
        // EmptyState goes out.
        collector.emitAll(inner)
    }
}
