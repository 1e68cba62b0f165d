/*
 * Displays videos in a RecyclerView: lists passed to the adapter are diffed through DIFF_CALLBACK,
 * onCreateViewHolder inflates a VideoItemBinding per row, and onBindViewHolder either fills the
 * holder from its item or resets it. Each filled row turns its video into a card using the row's
 * context and forwards clicks to videoClickListener.
 */
package com.weldaza.fma.feature.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoItemBinding
import app.video2.toVideoCard
import com.weldaza.fma.feature.common.view.setOnClickCallback
import com.weldaza.properrideshop.R
import video.loadThumbnail

class VideoCategoryItemAdapter(
    val videoClickListener: ((videos.Video) -> Unit)?
) : ListAdapter<videos.Video, VideoCategoryItemAdapter.VideoItemHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<videos.Video>() {
            // Compared with == (equals); when this is false for two items with equal ids, the row
            // is rebound with the new item.
            override fun areContentsTheSame(oldItem: videos.Video, newItem: videos.Video): Boolean {
                return oldItem == newItem
            }

            // The same id means the same row, so a changed video that keeps its id is updated in
            // place rather than removed and re-added.
            override fun areItemsTheSame(oldItem: videos.Video, newItem: videos.Video): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onBindViewHolder(holder: VideoItemHolder, position: Int) {
        val item = getItem(position)
        // A null item resets the row, so a recycled holder does not keep the previous video's
        // text, thumbnail, tint or click action.
        if (item != null) {
            holder.bind(item)
        } else {
            holder.clear()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VideoItemBinding.inflate(inflater, parent, false)
        return VideoItemHolder(binding)
    }

    inner class VideoItemHolder(private val binding: VideoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: videos.Video) {
            with(itemView.context) {
                val videoCard = item.toVideoCard(this)

                binding.videoDifficultyText.text = videoCard.difficultyView.difficultyName
                // Tints every compound drawable set on the text, whichever side it sits on, with
                // the difficulty color.
                binding.videoDifficultyText.compoundDrawablesRelative.filterNotNull().forEach {
                    it.setTint(videoCard.difficultyView.difficultyColor)
                }

                videoCard.loadThumbnail(binding.thumbnail)
                binding.videoTitleText.text = videoCard.title
                binding.videoCategoryAndInstructorText.text = videoCard.categoryAndInstructor
                binding.videoDurationText.run {
                    text = videoCard.duration
                    contentDescription = videoCard.durationDescription
                }
            }

            // The callback captures this item, so each rebind replaces it; with no listener set, a
            // click does nothing.
            itemView.setOnClickCallback { videoClickListener?.invoke(item) }
        }

        fun clear() {
            binding.videoDifficultyText.compoundDrawablesRelative.filterNotNull().forEach {
                it.setTint(ContextCompat.getColor(itemView.context, R.color.transparent))
            }

            binding.thumbnail.setImageResource(R.drawable.video_thumbnail_placeholder)
            binding.videoDifficultyText.text = ""
            binding.videoTitleText.text = ""
            binding.videoCategoryAndInstructorText.text = ""
            binding.videoDurationText.text = ""

            itemView.setOnClickCallback { }
        }
    }
}
