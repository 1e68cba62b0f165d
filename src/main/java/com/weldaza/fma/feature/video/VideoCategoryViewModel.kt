/*
 * Holds the state of one category's video screen, fixed by categoryId. fetchVideos collects the
 * paged category-and-videos flow in viewModelScope. It posts each emission to videos as a success
 * and an upstream error as a failure. Its two loading callbacks feed videosState for the initial
 * load and headerState for loading more. reload asks ReloadVideosInCategory to refresh the same
 * category without reading any result here.
 */
package com.weldaza.fma.feature.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.paging.params.ReloadVideosInCategoryParam
import app.paging.params.VideoCategoryInformationAndVideosPagedListParam
import app.video.CategoryVideos
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.common.widget.recyclerview.LoadState
import com.weldaza.fma.feature.video.domain.interactor.GetCategoryInformationAndVideosPagedList
import com.weldaza.fma.feature.video.domain.interactor.ReloadVideosInCategory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * View model for video category detail screen
 */
class VideoCategoryViewModel(
    private val categoryId: String,
    private val getCategoryAndVideos: GetCategoryInformationAndVideosPagedList,
    private val reloadVideosInCategory: ReloadVideosInCategory
) : ViewModel() {

    companion object

    private val mutableVideos: MutableLiveData<Result2<CategoryVideos>> = MutableLiveData()
    val videos: LiveData<Result2<CategoryVideos>> = mutableVideos

    private val mutableVideosState = MutableLiveData<LoadState>()
    val videosState = mutableVideosState

    private val mutableHeaderState = MutableLiveData<LoadState>()
    val headerState = mutableHeaderState

    /**
     * Each call starts a separate collection, requesting pages of size 10; all collections are
     * cancelled when the view model is cleared.
     */
    fun fetchVideos() {
        getCategoryAndVideos(
            VideoCategoryInformationAndVideosPagedListParam(
                categoryId = categoryId,
                pageSize = 10,
                initialLoadingStateCallback = { mutableVideosState.postValue(it) },
                moreLoadingStateCallback = { mutableHeaderState.postValue(it) },
                scope = viewModelScope
            )
        )
            .catch { e ->
                mutableVideos.postValue(Result2.failure(e))
            }.onEach {
                // Placed after catch, so an exception thrown here is not turned into a failure.
                // postValue delivers only the last value if several arrive before the main thread
                // runs.
                mutableVideos.postValue(Result2.success(it))
            }.launchIn(viewModelScope)
    }

    fun reload() {
        viewModelScope.launch {
            reloadVideosInCategory(
                ReloadVideosInCategoryParam(
                    categoryId = categoryId
                )
            )
        }
    }
}
