/*
 * Binds pages of videos into list item views and forwards taps to an optional listener. Each bound
 * video is turned into a card that supplies the difficulty, thumbnail, title, category and
 * instructor, and duration texts. The nested diff callback treats two entries with the same id as
 * the same row and redraws a row only when the two videos are unequal.
 */
package com.weldaza.fma.feature.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoItemBinding
import app.video2.toVideoCard
import com.weldaza.fma.feature.common.view.setOnClickCallback
import video.loadThumbnail
import videos.Video

class VideoCategoryAdapter :
    PagedListAdapter<Video, VideoCategoryAdapter.VideoItemHolder>(VideoCategoryDiffCallback()) {

    /**
     * This is read when a tap happens, not at bind time, so a listener set after binding still
     * receives clicks.
     */
    var onItemClickListener: ((Video) -> Unit)? = null

    override fun onBindViewHolder(holder: VideoItemHolder, position: Int) {
        // getItem returns null for a position not yet loaded, and then the holder keeps whatever
        // it showed before.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        return VideoItemHolder(VideoItemBinding.inflate(inflater, parent, false))
    }

    inner class VideoItemHolder(private val binding: VideoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Video) {
            val context = itemView.context
            val card = item.toVideoCard(context)

            binding.videoDifficulty.apply {
                text = card.difficultyView.difficultyName
                // Drawables for missing sides are null in this array, so only the present icons
                // get the difficulty color.
                compoundDrawablesRelative.filterNotNull().forEach {
                    it.setTint(card.difficultyView.difficultyColor)
                }
            }
            card.loadThumbnail(binding.videoPreviewImage)

            binding.videoTitle.text = card.title

            binding.videoCategoryAndInstructor.text = card.categoryAndInstructor

            binding.videoDuration.apply {
                text = card.duration
                contentDescription = card.durationDescription
            }

            // The lambda captures this bound item, so a rebind replaces the callback with one for
            // the new video.
            itemView.setOnClickCallback { onItemClickListener?.invoke(item) }
        }
    }

    class VideoCategoryDiffCallback : DiffUtil.ItemCallback<Video>() {
        override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
            // Matching on id lets DiffUtil treat an edited video as the same row and update it in
            // place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
            return oldItem == newItem
        }
    }
}
