/*
 * Holds the new-videos home item and builds one thumbnail view model per video from it. Each
 * thumbnail's URL events are merged into a single-event message stream, and a separate
 * single-event trigger signals refresh requests.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.home.mapping.toClientProfile
import app.model2.HomeScreenItem
import com.weldaza.fma.core.functional.SingleEventMediatorLiveData
import com.weldaza.fma.core.functional.SingleEventMutableLiveData

class NewVideosViewModel : ViewModel() {

    private val mutableEntity = MutableLiveData<HomeScreenItem.NewVideosEntity>()
    val entity = mutableEntity as LiveData<HomeScreenItem.NewVideosEntity>

    /**
     * Runs again on every entity change, so each new entity builds a fresh list of thumbnail
     * models and registers their url streams as sources.
     */
    val videos = entity.map { newVideos ->
        newVideos.videos.map { video ->
            VideoThumbnailViewModel().apply {
                setEntity(video.toClientProfile())
                // Forward each thumbnail's URL events to this view model's message stream
                mutableMessage.addSource(url) { url ->
                    mutableMessage.postValue(url)
                }
            }
        }
    }

    /**
     * postValue allows calls off the main thread; the entity arrives later on the main thread, and
     * then videos rebuilds.
     */
    fun setEntity(entity: HomeScreenItem.NewVideosEntity) {
        this.mutableEntity.postValue(entity)
    }

    private val mutableRefreshTrigger = SingleEventMutableLiveData<Boolean>()
    val refreshTrigger = mutableRefreshTrigger as LiveData<Boolean>

    /**
     * Posts true as a bare signal; observers react to the event itself rather than to the value.
     */
    fun requestRefresh() {
        mutableRefreshTrigger.postValue(true)
    }

    private val mutableMessage = SingleEventMediatorLiveData<String>()
    val message = mutableMessage as LiveData<String>
}
