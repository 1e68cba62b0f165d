/*
 * Holds one Video and derives the display values for its thumbnail card from it: image, difficulty
 * label and theme color attribute, title, credit line and duration. setEntity posts the Video, and
 * every derived LiveData re-maps from that single source. emitUrl reads whatever Video is
 * currently applied and sends its url once, as a single event.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.properrideshop.R
import videos.Video

class VideoThumbnailViewModel : ViewModel() {

    //region Private data
    private val entity = MutableLiveData<Video>()
    private val urlEvent = SingleEventMutableLiveData<String?>()
    //endregion

    //region Public data
    val url: LiveData<String?> = urlEvent
    val thumbnail: LiveData<String> = entity.map { it.thumbnailUrl }
    val difficulty: LiveData<String> = entity.map { it.difficulty.label }

    val difficultyColor: LiveData<Int> = entity.map { entity ->
        resolveDifficultyColor(entity.difficulty.level)
    }

    val title: LiveData<String> = entity.map { it.title }

    /**
     * Blank parts are dropped before joining, so a blank instructor with category "Jazz" gives
     * just "Jazz", and two blank parts give "".
     */
    val instructorAndCategory: LiveData<String> = entity.map { entity ->
        listOf(entity.instructor, entity.category.name)
            .filter { it.isNotBlank() }
            .joinToString(" • ")
    }

    /**
     * formatElapsedTime gives MM:SS, or H:MM:SS past an hour; for example, 3725 seconds gives
     * "1:02:05".
     */
    val duration: LiveData<String> = entity.map { entity ->
        DateUtils.formatElapsedTime(entity.durationSeconds)
    }
    //endregion

    //region Setters
    fun setEntity(entity: Video) {
        // The post is applied later on the main thread, so entity.value and the derived values do
        // not change until then.
        this.entity.postValue(entity)
    }
    //endregion

    //region Getters
    // Theme attribute for the difficulty level id, 0 when the id is unknown.
    private fun resolveDifficultyColor(id: String): Int = when (id) {
        "beginner" -> R.attr.videoDifficultyBeginner
        "intermediate" -> R.attr.videoDifficultyIntermediate
        "advanced" -> R.attr.videoDifficultyAdvanced
        "all_levels" -> R.attr.videoDifficultyAllLevels
        else -> 0
    }
    //endregion

    fun emitUrl() {
        // Sends null when no Video has been applied yet.
        urlEvent.postValue(entity.value?.url)
    }
}
