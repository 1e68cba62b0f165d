/*
 * Displays each submitted list of videos as one row holding a nested list. Every row is titled
 * with the new-videos string and has its view-all control hidden. Each row holder builds its own
 * item adapter, wired to the shared video click callback. All nested recycler views draw from one
 * recycled view pool. Rows are diffed as whole lists.
 */
package com.weldaza.fma.feature.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.VideoCategoryBinding
import com.weldaza.fma.feature.common.view.setOnClickCallback
import com.weldaza.properrideshop.R
import videos.Video

class NewVideosCategoryAdapter(
    val videoClickListener: (Video) -> Unit
) : ListAdapter<List<Video>, NewVideosCategoryAdapter.VideoCategoryHolder>(
    DIFF_CALLBACK
) {

    // Shared by the nested recycler views of all holders so their item views can be recycled across rows.
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoCategoryHolder {
        val binding = VideoCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VideoCategoryHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoCategoryHolder, position: Int) {
        // The item for this row is the whole List<Video> shown in the nested list. The else branch
        // resets the row through clear.
        val binding = getItem(position)
        if (binding != null) {
            holder.bind(binding)
        } else {
            holder.clear()
        }
    }

    /**
     * One holder exists per inflated row. Its item adapter is created once in init and reused by
     * every later bind or clear.
     */
    inner class VideoCategoryHolder(private val binding: VideoCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val adapter: VideoCategoryItemAdapter

        init {
            binding.recyclerView.setRecycledViewPool(recycledViewPool)
            adapter = VideoCategoryItemAdapter(videoClickListener)
            binding.recyclerView.adapter = adapter
        }

        fun bind(videoCollection: List<Video>) {
            adapter.submitList(videoCollection)

            // Hiding view-all on each bind keeps a recycled row from showing the control, whatever
            // clear left behind.
            binding.viewAll.visibility = View.GONE

            binding.title.text = binding.root.context.getString(R.string.new_videos)
        }

        fun clear() {
            adapter.submitList(emptyList())
            // clear swaps in a no-op callback but leaves the control's visibility unchanged.
            binding.viewAll.setOnClickCallback { }
            binding.title.text = ""
        }

    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<List<Video>>() {
            // Two rows count as the same item whenever their lists have equal sizes. For example,
            // two different lists of 3 videos match, and areContentsTheSame then decides whether
            // the row is rebound.
            override fun areItemsTheSame(oldItem: List<Video>, newItem: List<Video>): Boolean {
                return oldItem.size == newItem.size
            }

            override fun areContentsTheSame(oldItem: List<Video>, newItem: List<Video>): Boolean {
                // List equality compares the videos element by element, using their equals.
                return oldItem == newItem
            }
        }

    }

}
