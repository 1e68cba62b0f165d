/*
 * Exposes a paged list of video collections for the video categories screen, driven by the
 * selected location. Each new location value, collected through restartCollection, fetches the new
 * videos collection and writes the result into categoriesRequest. That change makes
 * categoriesPagedList build a fresh paged list, unless the result is Initial. The paged list's
 * load callbacks feed the state LiveData. Callers should observe through observeCategoriesRequest,
 * because that call starts the location collection; reloadCategories refreshes the source and then
 * restarts it.
 */
package com.weldaza.fma.feature.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.model2.SiteScope
import app.paging.params.GetVideoCollectionPagedListParam
import app.video.VideosState
import com.weldaza.fma.feature.common.widget.recyclerview.LoadState
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.video.domain.interactor.GetNewVideosCollection
import com.weldaza.fma.feature.video.domain.interactor.GetVideoCollectionPagedList
import com.weldaza.fma.feature.video.domain.interactor.ReloadVideoCollection
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import videos.VideoCollection

/**
 * The three location-related dependencies feed only the initializers below and are not kept as
 * fields.
 */
class VideoCategoriesViewModel(
    private val reloadVideoCollection: ReloadVideoCollection,
    private val getNewVideosCollection: GetNewVideosCollection,
    private val getVideoCollectionPagedList: GetVideoCollectionPagedList,
    getWapGlobalSettings: LocationInteractor,
    getLocationMode: GetLocationMode,
    getSelectedLocation: GetSelectedLocation
) : ViewModel() {
    // Re-requests the new videos collection whenever the selected location changes
    private val newVideosFlow: Flow<VideosState> = getSelectedLocation.invoke()
        .distinctUntilChanged()
        .flatMapLatest { getNewVideosCollection() }
        .onEach { categoriesRequest.value = it }

    /**
     * Null until the first restartCollection call; it holds the single running collection of
     * newVideosFlow.
     */
    private var collectionJob: Job? = null

    /**
     * Written with postValue, so the paging callbacks may report from any thread.
     */
    private val stateLiveData = MutableLiveData<LoadState>()
    private val stateView: LiveData<LoadState> = stateLiveData

    /**
     * Only newVideosFlow writes this value, and it serves as the trigger for categoriesPagedList.
     */
    private val categoriesRequest = MutableLiveData<VideosState>()

    /**
     * The received state only decides between an empty stream for Initial and a new paged list;
     * the state is not passed into the paged list parameter. switchMap drops the previous paged
     * list's LiveData on each new request.
     */
    val categoriesPagedList: LiveData<PagedList<VideoCollection>> =
        categoriesRequest.switchMap { param ->
            when (param) {
                is VideosState.Initial -> emptyFlow()
                else -> getVideoCollectionPagedList(
                    GetVideoCollectionPagedListParam(
                        viewModelScope,
                        fetchingZeroCallback = {
                            stateLiveData.postValue(it)
                        },
                        fetchingMoreCallback = {
                            stateLiveData.postValue(it)
                        }
                    )
                )
                    .catch { stateLiveData.postValue(LoadState.Error(it)) }
            }.asLiveData(viewModelScope.coroutineContext)
        }

    val state: LiveData<LoadState>
        get() = stateView

    /**
     * Starts as false so observers get a defined value before setLoginRequired is first called.
     */
    private val mutableLoginRequired = MutableLiveData(false)
    val loginRequired: LiveData<Boolean> = mutableLoginRequired

    fun setLoginRequired(required: Boolean) {
        mutableLoginRequired.value = required
    }

    val locationPickerVisible: LiveData<Boolean> =
        getWapGlobalSettings()
            .combine(getLocationMode()) { globalSetting, locationStatus ->
                val showForAllSites = globalSetting.videoTab == SiteScope.AllSitesScope
                // For example, an all-sites video tab with several locations gives true, and a
                // single location hides the picker whatever the scope.
                showForAllSites && !locationStatus.isSingleLocation()
            }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Calling this again cancels and restarts the collection, so the new videos collection is
     * fetched again for the current location.
     */
    fun observeCategoriesRequest(): LiveData<VideosState> {
        restartCollection()
        return categoriesRequest
    }

    fun reloadCategories() {
        viewModelScope.launch {
            // The reload suspends to completion before the restart, so the next fetch sees the
            // reloaded data.
            reloadVideoCollection.invoke()
            restartCollection()
        }
    }

    private fun restartCollection() {
        // Cancelling first keeps at most one collection writing categoriesRequest. A new
        // collection starts distinctUntilChanged afresh, so even an unchanged location triggers a
        // new fetch.
        collectionJob?.cancel()
        collectionJob = newVideosFlow.launchIn(viewModelScope)
    }
}
