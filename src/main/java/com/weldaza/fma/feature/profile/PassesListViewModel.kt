/*
 * Loads the signed-in user's passes and gym settings as flows and merges them into one LiveData of
 * screen state. fetchViewConfig maps each settings result to a PassesViewConfig, falling back to
 * PassesViewConfig(false) on failure, and then calls fetchPasses, which joins the active and
 * inactive passes into one list. A MediatorLiveData holds the latest value from each source and
 * emits only once it has both. It drops a value that arrives while the user is not authenticated.
 * Both fetches share one loading flag, so the first to finish clears it.
 */
package com.weldaza.fma.feature.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.profile.domain.interactor.GetActivePasses
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetInactivePasses
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.presentation.PassAvailability
import com.weldaza.fma.feature.profile.presentation.PassesState
import com.weldaza.fma.feature.profile.presentation.PassesViewConfig
import com.weldaza.fma.feature.profile.presentation.mapper.toFlagState
import deeplink.domain.DeepLinkRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import params.GetPassesParam

class PassesListViewModel(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getActivePasses: GetActivePasses,
    private val getInactivePasses: GetInactivePasses,
    private val getGymSettings: GetGymSettings,
    private val deepLinkRepository: DeepLinkRepository
) : ViewModel() {

    /**
     * This flag is shared by both fetches: either onStart sets it to true, and either result sets
     * it to false.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean> = loadingLiveData

    private val passesLiveData = MutableLiveData<Result<List<PassAvailability>>>()

    private var passesJob: Job? = null

    private val viewConfigLiveData = MutableLiveData<PassesViewConfig>()

    private var viewConfigJob: Job? = null

    /**
     * This is read from the repository on every access, not cached.
     */
    val deepLinkUri: Uri get() = deepLinkRepository.categoriesUri()

    fun fetchPasses(forceRefresh: Boolean = false) {
        if (getUserLoginStatus.isAuthenticated()) {
            // Cancelling the previous collection leaves only one job alive, so an older flow
            // cannot post stale results after a refresh.
            passesJob?.cancel()
            val getPassesParam = GetPassesParam(forceRefresh)
            // combine waits for both flows to emit, then re-emits whenever either one emits,
            // pairing it with the latest value of the other. The joined list puts the active
            // entries first.
            passesJob = getActivePasses(getPassesParam)
                .combine(getInactivePasses(getPassesParam)) { active, inactive -> active + inactive }
                .onStart {
                    // Loading stays true until the first result arrives, whether it is a success
                    // or an error.
                    loadingLiveData.postValue(true)
                }
                .composeWithResult()
                .onEach { result ->
                    loadingLiveData.postValue(false)
                    // postValue delivers the result to the main thread later, so the mediator sees
                    // it after this block returns.
                    passesLiveData.postValue(result)
                }
                .launchIn(viewModelScope)
        }
    }

    fun fetchViewConfig() {
        if (getUserLoginStatus.isAuthenticated()) {
            viewConfigJob?.cancel()
            viewConfigJob = getGymSettings
                .invoke()
                .onStart {
                    loadingLiveData.postValue(true)
                }
                .composeWithResult()
                .onEach { result ->
                    loadingLiveData.postValue(false)
                    if (result is Result.Success) {
                        // Here value is assigned directly, because onEach runs in the collector's
                        // context on viewModelScope's main dispatcher.
                        viewConfigLiveData.value = result.value.toFlagState()
                    } else {
                        // Any result that is not a success still yields a config, so passes can be
                        // shown even when the settings fail to load.
                        viewConfigLiveData.value = PassesViewConfig(false)
                    }
                    // This runs on every settings emission, after the config has been set. Each
                    // call restarts the passes job.
                    fetchPasses()
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The two locals keep the latest value from each source. A null means that no value has
     * arrived yet, or that the user was unauthenticated when it did.
     */
    val passViewStates: LiveData<PassesState> = MediatorLiveData<PassesState>().apply {
        var passes: Result<List<PassAvailability>>? = null
        var config: PassesViewConfig? = null
        fun refreshViewState() {
            publishViewState(passes, config, this)
        }

        addSource(passesLiveData) {
            // When the user is signed out, passes becomes null and nothing is published, so
            // observers keep the last state they received.
            if (getUserLoginStatus.isAuthenticated().not()) {
                passes = null
            } else {
                passes = it
            }

            refreshViewState()
        }
        addSource(viewConfigLiveData) {
            if (getUserLoginStatus.isAuthenticated().not()) {
                config = null
            } else {
                config = it
            }
            refreshViewState()
        }
        // At construction both values are null, so this first call emits nothing.
        refreshViewState()
    }

    // A state is published only once both the passes and the view config are known.
    private fun publishViewState(
        passes: Result<List<PassAvailability>>?,
        config: PassesViewConfig?,
        data: MediatorLiveData<PassesState>
    ) {
        // For example, an Error result for passes with config still null emits nothing. Once a
        // config arrives, PassesState.Error is published and the config is ignored.
        if (passes != null && config != null) {
            data.value =
                when (passes) {
                    is Result.Success -> PassesState.Ready(passes.value, config)
                    is Result.Error -> PassesState.Error(passes.error)
                }
        }
    }
}
