/*
 * Exposes the snippet UI state and loads it through the injected interactor in the view model
 * scope. A fetch sets Loading, starts a ten-second timer that switches the state to Empty, and
 * waits for the outcome. It then cancels the timer and publishes Loaded or Error.
 */
package com.weldaza.fma.feature.messengerai

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.messengerai.domain.interactor.GetMessengerAiSnippet
import snippets.SnippetUiState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessengerAiViewModel constructor(
    val getMessengerAiSnippet: GetMessengerAiSnippet,
) : ViewModel() {
    val snippetState: MutableState<SnippetUiState> = mutableStateOf(value = SnippetUiState.Loading)
    private var fetchJob: Job? = null

    fun fetchMessengerAiSnippet(): Job {
        return viewModelScope.launch {
            snippetState.value = SnippetUiState.Loading
            // For example, if the interactor takes 12 seconds, the state goes Loading, then Empty
            // at 10 seconds, then Loaded or Error at 12.
            val job = launch {
                delay(timeMillis = TimeUnit.SECONDS.toMillis(10))
                snippetState.value = SnippetUiState.Empty
            }
            // Only the newest timer is kept, and cancelFetch stops only this timer, not the outer
            // fetch.
            fetchJob = job

            val result =
                when (val outcome = SuspendComposeResult.of { getMessengerAiSnippet() }) {
                    is Outcome.Success -> SnippetUiState.Loaded(outcome.value)
                    is Outcome.Failure -> SnippetUiState.Error(outcome.value)
                }

            // The timer is cancelled before the result is published so that it cannot later
            // overwrite the result with Empty.
            job.cancel()
            snippetState.value = result
        }
    }

    fun cancelFetch() {
        // Does nothing when no fetch has been started.
        fetchJob?.cancel()
        fetchJob = null
    }
}
