/*
 * Tells RecyclerView diffing how to match and compare home-screen view models. Two items match
 * when they have the same class, so each section is identified by its type. Contents are then
 * compared on a few LiveData values for each known type, and any other type is always reported as
 * unchanged.
 */
package com.weldaza.fma.feature.home.presentation.adapters

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.weldaza.fma.feature.home.presentation.viewmodel.CustomHomeMessageViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.LastVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.NewVideosViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.NextVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.UpcomingClassesViewModel

class ViewModelDiffCallback : DiffUtil.ItemCallback<ViewModel>() {
    override fun areItemsTheSame(oldItem: ViewModel, newItem: ViewModel): Boolean {
        // Two instances of the same view model class count as the same row, even when their data
        // differs.
        return oldItem::class.java == newItem::class.java
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so newItem has oldItem's
     * class and each cast below holds.
     */
    override fun areContentsTheSame(oldItem: ViewModel, newItem: ViewModel): Boolean {
        return when (oldItem) {
            is CustomHomeMessageViewModel -> {
                newItem as CustomHomeMessageViewModel
                (oldItem.entityData.value?.title == newItem.entityData.value?.title) &&
                        (oldItem.entityData.value?.body == newItem.entityData.value?.body)
            }
            is NextVisitViewModel -> {
                newItem as NextVisitViewModel
                // Only the visit id and the spot reservation state are compared, so other visit
                // fields can change without a rebind.
                oldItem.visitStateLive.value?.visitId == newItem.visitStateLive.value?.visitId &&
                        oldItem.visitStateLive.value?.spotReservationState == newItem.visitStateLive.value?.spotReservationState
            }
            is LastVisitViewModel -> {
                newItem as LastVisitViewModel
                oldItem.lastVisit.value?.id == newItem.lastVisit.value?.id &&
                        oldItem.lastVisit.value?.staffImageUrl == newItem.lastVisit.value?.staffImageUrl
            }
            is UpcomingClassesViewModel -> {
                newItem as UpcomingClassesViewModel
                val oldClasses = oldItem.upcomingClasses.value?.classes
                val newClasses = newItem.upcomingClasses.value?.classes
                // Sizes are checked first so that get(index) below stays in range. Null lists on
                // both sides compare equal and skip the loop. A null list against a real list, or
                // 2 classes against 3, returns false from the whole method.
                if (oldClasses?.size != newClasses?.size) {
                    return false
                }
                var contentsSame = true
                // The loop does not stop at the first difference: any mismatched id, bookability
                // status or spot id leaves contentsSame false.
                oldClasses?.forEachIndexed { index, classEntity ->
                    val newClassEntity = newClasses?.get(index)
                    if (classEntity.classInstanceId != newClassEntity?.classInstanceId ||
                        classEntity.bookabilityStatus != newClassEntity?.bookabilityStatus ||
                        classEntity.spotReservation?.spotId != newClassEntity?.spotReservation?.spotId
                    ) {
                        contentsSame = false
                    }
                }
                contentsSame
            }
            is NewVideosViewModel -> {
                newItem as NewVideosViewModel
                val oldVideos = oldItem.entity.value?.videos
                val newVideos = newItem.entity.value?.videos
                if (oldVideos?.size != newVideos?.size) {
                    return false
                }
                var contentsSame = true
                oldVideos?.forEachIndexed { index, video ->
                    val newVideo = newVideos?.get(index)
                    // Only the video ids and their order are compared.
                    if (video.videoId != newVideo?.videoId) {
                        contentsSame = false
                    }
                }
                contentsSame
            }
            else -> {
                // Types not listed above never report a change, so the diff never rebinds their
                // rows.
                true
            }
        }
    }
}
