/*
 * Pages video collections into rows, one per category. Each row shows the category name, a nested
 * list of that category's videos and a view-all control that reports the category to an optional
 * listener. Loaded collections with no videos get a bare View and are never bound. Other rows use
 * VideoCategoryHolder, which is cleared while its item is still a null placeholder. Nested lists
 * share one recycled view pool, and rows are matched by category id.
 */
package com.weldaza.fma.feature.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import binding.VideoCategoryBinding
import com.weldaza.fma.feature.common.view.setOnClickCallback
import videos.Category
import videos.Video
import videos.VideoCollection

class VideoCategoriesAdapter(
    val categoryClickListener: ((Category) -> Unit)?,
    val videoClickListener: (Video) -> Unit
) : PagedListAdapter<VideoCollection, VideoCategoriesAdapter.BaseViewHolder>(
    DIFF_CALLBACK
) {

    // Shared by the nested recycler views of all holders so their item views can be recycled across rows.
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // The empty type gets a plain View built in code, with no inflated binding, so it shows
        // nothing.
        return if (viewType == ENTRY_TYPE_NONE) {
            EmptyViewHolder(View(parent.context))
        } else {
            val binding = VideoCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            VideoCategoryHolder(binding)
        }
    }

    /**
     * Example: a loaded collection with 0 videos maps to 1, and one with 4 videos maps to 2. A
     * null placeholder gets the superclass default of 0, which is not ENTRY_TYPE_NONE, so it is
     * given a category row that onBindViewHolder clears.
     */
    override fun getItemViewType(position: Int): Int {
        val videoCollection = getItem(position)
        return when {
            videoCollection != null -> if (videoCollection.videos.isEmpty()) {
                ENTRY_TYPE_NONE
            } else {
                ENTRY_TYPE_CATEGORY
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Empty holders are skipped because the base bind and clear do nothing for them.
        if (holder !is EmptyViewHolder) {
            val binding = getItem(position)
            if (binding != null) {
                holder.bind(binding)
            } else {
                holder.clear()
            }
        }
    }

    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binds [videoCollection] to the views contained by this holder
         *
         * @param videoCollection the collection used to populate the views contained by this holder
         */
        open fun bind(videoCollection: VideoCollection) {}

        /**
         * Clears the UI of the contained views.
         *
         * Used to initialize the holder when binding to placeholder data when the model provided by the videoCollection
         * is null.
         */
        open fun clear() {}
    }

    inner class EmptyViewHolder(view: View) : BaseViewHolder(view)

    inner class VideoCategoryHolder(private val binding: VideoCategoryBinding) :
        BaseViewHolder(binding.root) {

        private val adapter: VideoCategoryItemAdapter

        init {
            binding.recyclerView.setRecycledViewPool(recycledViewPool)
            adapter = VideoCategoryItemAdapter(videoClickListener)
            binding.recyclerView.adapter = adapter
        }

        override fun bind(videoCollection: VideoCollection) {
            adapter.submitList(videoCollection.videos)
            // The view-all callback captures this collection's category, and each rebind replaces
            // it. With a null listener, clicks do nothing.
            binding.title.text = videoCollection.category.categoryEntity.name
            binding.viewAll.setOnClickCallback {
                categoryClickListener?.invoke(videoCollection.category.categoryEntity)
            }
        }

        override fun clear() {
            adapter.submitList(emptyList())
            binding.title.text = ""
            binding.viewAll.setOnClickCallback { }
        }
    }

    companion object {

        /**
         * These values only need to differ from each other and from the default type that
         * placeholders receive.
         */
        private const val ENTRY_TYPE_NONE = 1
        private const val ENTRY_TYPE_CATEGORY = 2

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideoCollection>() {
            override fun areItemsTheSame(
                oldItem: VideoCollection,
                newItem: VideoCollection
            ): Boolean {
                // Equal category ids mark the same row. A collection whose videos changed is
                // therefore updated in place instead of being removed and re-added.
                return oldItem.category.categoryEntity.id == newItem.category.categoryEntity.id
            }

            override fun areContentsTheSame(
                oldItem: VideoCollection,
                newItem: VideoCollection
            ): Boolean {
                // Equality of the whole collection decides whether a matched row is rebound.
                return oldItem == newItem
            }
        }
    }
}
