package com.weldaza.fma.feature.profile

import android.net.Uri
import com.weldaza.fma.feature.profile.presentation.LivestreamJoinState
import kotlinx.coroutines.CoroutineScope

/**
 * Loads and processes a livestream URL.
 *
 * This converts a livestream URL string into a [Uri] object by resolving it through
 * the view model's `buildUriWithNonce` interactor.
 * Once resolved, it posts the navigation state as [LivestreamJoinState.Join] so the
 * UI can initiate joining the livestream using the resolved [Uri].
 *
 * @param loadingEvent A callback to notify the loading state.
 *   This is called with `true` when loading starts and `false` when it finishes.
 *   If null, no loading state is communicated.
 * @param viewModel The view model that resolves the URL and receives the navigation state.
 * @param livestreamUrl The URL string of the livestream.
 */
internal class ProfileScheduleViewModelProcessLivestreamUrlClosure(
    private val loadingEvent: ((Boolean) -> Unit)?,
    private val viewModel: ProfileScheduleViewModel,
    private val livestreamUrl: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadingEvent?.invoke(true)
        // The URL is resolved before the state is posted, so the UI only ever receives the
        // resolved URL.
        val builtUrl = viewModel.buildUriWithNonce(livestreamUrl)
        val finalUrl = Uri.parse(builtUrl)
        // postValue hands the state to the main thread, so this can run on any coroutine thread.
        // If several values are posted before it runs, only the latest is delivered.
        viewModel.navigationEvents.postValue(LivestreamJoinState.Join(finalUrl))
        // Loading ends only after the join state is posted, so the indicator covers both the
        // resolving and the posting.
        loadingEvent?.invoke(false)
    }
}
